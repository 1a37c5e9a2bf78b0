/*
 * Binds a row layout whose root is a CardView containing an ImageView and a TextView. inflate
 * builds the row detached, attaches it on request and defers to bind. bind fails fast with the
 * resource name of the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class OfferTypeBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView card;

  public final ImageView icon;

  public final TextView text;

  private OfferTypeBinding(CardView rootView, CardView card,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static OfferTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the card itself, which is what bind expects.
    View root = inflater.inflate(R.layout.row_offer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfferTypeBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // card and the root are the same CardView object, exposed both as card and through getRoot.
      CardView card = (CardView) rootView;
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OfferTypeBinding((CardView) rootView, card, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
