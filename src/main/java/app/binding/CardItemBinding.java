/*
 * Gives typed access to a card item's details button, description, icon and title. The class only
 * offers bind, so the caller must already hold the inflated view. bind finds the four children by
 * id in order and returns a binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button cardDetailsButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private CardItemBinding(@NonNull ConstraintLayout root, @NonNull Button cardDetailsButton,
      @NonNull TextView descriptionText, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.root = root;
    this.cardDetailsButton = cardDetailsButton;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.card_details_button;
      Button cardDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, because the cast happens only after all four children
      // are found.
      return new CardItemBinding((ConstraintLayout) rootView, cardDetailsButton, descriptionText,
          icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
