/*
 * Holds typed references to the views of an account selection item whose root is a CardView.
 * Callers pass an already inflated root to bind. bind looks up each required child by ID and
 * either returns a binding holding all of them or throws an exception naming the first ID it could
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import pl.envelobank.aplikacja.R;

public final class AccountSelectionItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout chooseTypeContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView fromAccountName;

  @NonNull
  public final TextView fromNrbText;

  private AccountSelectionItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout chooseTypeContainer, @NonNull CardView cardView,
      @NonNull TextView fromAccountName, @NonNull TextView fromNrbText) {
    this.rootView = rootView;
    this.chooseTypeContainer = chooseTypeContainer;
    this.cardView = cardView;
    this.fromAccountName = fromAccountName;
    this.fromNrbText = fromNrbText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSelectionItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing; for example, if fromNrbText is absent the message names R.id.fromNrbText.
    int id;
    missingId: {
      id = R.id.chooseTypeContainer;
      LinearLayout chooseTypeContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeContainer == null) {
        break missingId;
      }

      // The card is the root itself rather than the result of a child lookup, so cardView and the
      // root field refer to the same object; a root of any other type fails here with
      // ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.fromAccountName;
      TextView fromAccountName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromAccountName == null) {
        break missingId;
      }

      id = R.id.fromNrbText;
      TextView fromNrbText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromNrbText == null) {
        break missingId;
      }

      return new AccountSelectionItemBinding((CardView) rootView, chooseTypeContainer, cardView,
          fromAccountName, fromNrbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
