/*
 * Binds an offer card whose CardView root contains an info text and a show-offer button. There is
 * no inflate method, so the caller must inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class OfferCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView infoText;

  /**
   * This is the same object as the root; bind stores the CardView root under this public name as
   * well.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final Button showOfferButton;

  private OfferCardBinding(@NonNull CardView rootView, @NonNull TextView infoText,
      @NonNull CardView card, @NonNull Button showOfferButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.card = card;
    this.showOfferButton = showOfferButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The info text is found under the id infoTextView, which differs from the field name.
      id = R.id.infoTextView;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      CardView card = (CardView) rootView;

      id = R.id.showOfferButton;
      Button showOfferButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showOfferButton == null) {
        break missingId;
      }

      return new OfferCardBinding((CardView) rootView, infoText, card, showOfferButton);
    }
    // The message names only the first missing view. Once the info text is present, a missing
    // button still fails on the next call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
