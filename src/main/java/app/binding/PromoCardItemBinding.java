/*
 * Binds one promo card item: a CardView root holding a text view, two image views and a Guideline.
 * inflate always takes a parent and then calls bind. bind checks the four children by ID in a
 * fixed order and wraps them only when all are present; otherwise it throws naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PromoCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonDescription;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView plusIcon;

  /**
   * A Guideline only positions other views, yet bind requires it like the visible ones, so
   * dropping it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline promoImageGuideline;

  private PromoCardItemBinding(@NonNull CardView rootView, @NonNull TextView buttonDescription,
      @NonNull ImageView image, @NonNull ImageView plusIcon,
      @NonNull Guideline promoImageGuideline) {
    this.rootView = rootView;
    this.buttonDescription = buttonDescription;
    this.image = image;
    this.plusIcon = plusIcon;
    this.promoImageGuideline = promoImageGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root. attachToRoot
    // stays false so the inflated root is returned, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_card_list_promo_card, parent, false);
    if (attachToParent) {
      // parent is declared non-null here, so this call has no null case to guard against.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCardItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_description;
      TextView buttonDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonDescription == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.promo_image_guideline;
      Guideline promoImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (promoImageGuideline == null) {
        break missingId;
      }

      // The cast follows all four lookups, so a root that is not a CardView throws
      // ClassCastException, not the missing-view exception.
      return new PromoCardItemBinding((CardView) rootView, buttonDescription, image, plusIcon,
          promoImageGuideline);
    }
    // For example, if button_description and image are found but plus_icon is not, id holds
    // plus_icon's ID. The message names it, and promo_image_guideline is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
