/*
 * Binds a promotional card item whose root is a CardView, holding an image, a title, an order
 * button, a description list and a guideline. inflate builds the layout and passes its root to
 * bind. bind checks five ids in order and throws NullPointerException naming the first one not
 * found, so a returned object has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The description is a RecyclerView, so its content comes from whatever adapter callers attach,
   * not from text set here.
   */
  @NonNull
  public final RecyclerView description;

  @NonNull
  public final ImageView image;

  /**
   * A Guideline only positions other views and draws nothing. It is still required, and a layout
   * without it fails binding.
   */
  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final Button placeOrder;

  @NonNull
  public final TextView title;

  private PromoCardBinding(@NonNull CardView rootView, @NonNull RecyclerView description,
      @NonNull ImageView image, @NonNull Guideline imageGuideline, @NonNull Button placeOrder,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imageGuideline = imageGuideline;
    this.placeOrder = placeOrder;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false still applies the parent's layout params. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is description, image, image_guideline, place_order, title. If only title is
    // absent, the four earlier lookups succeed and the message names R.id.title.
    missingId: {
      id = R.id.description;
      RecyclerView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_guideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.place_order;
      Button placeOrder = ViewBindings.findChildViewById(rootView, id);
      if (placeOrder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PromoCardBinding((CardView) rootView, description, image, imageGuideline,
          placeOrder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
