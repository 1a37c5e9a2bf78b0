/*
 * Binds a list item layout whose CardView root holds an arrow image, description and name texts
 * and a container layout. bind looks up the four children in order and returns the binding only if
 * all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CarTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView carTypeArrow;

  @NonNull
  public final TextView carTypeDescriptionText;

  @NonNull
  public final TextView carTypeNameText;

  /**
   * Looked up by id like the other children, so it is a descendant of the card and not the card
   * itself.
   */
  @NonNull
  public final LinearLayout chooseCarTypeContainer;

  private CarTypeItemBinding(@NonNull CardView rootView, @NonNull ImageView carTypeArrow,
      @NonNull TextView carTypeDescriptionText, @NonNull TextView carTypeNameText,
      @NonNull LinearLayout chooseCarTypeContainer) {
    this.rootView = rootView;
    this.carTypeArrow = carTypeArrow;
    this.carTypeDescriptionText = carTypeDescriptionText;
    this.carTypeNameText = carTypeNameText;
    this.chooseCarTypeContainer = chooseCarTypeContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return, and the throw reports whichever id was
    // assigned last; a layout lacking only carTypeName is reported as carTypeName after two
    // successful lookups.
    missingId: {
      id = R.id.car_type_arrow;
      ImageView carTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (carTypeArrow == null) {
        break missingId;
      }

      id = R.id.carTypeDescription;
      TextView carTypeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (carTypeDescriptionText == null) {
        break missingId;
      }

      id = R.id.carTypeName;
      TextView carTypeNameText = ViewBindings.findChildViewById(rootView, id);
      if (carTypeNameText == null) {
        break missingId;
      }

      id = R.id.chooseCarTypeContainer;
      LinearLayout chooseCarTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseCarTypeContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a CardView fails here
      // with ClassCastException.
      return new CarTypeItemBinding((CardView) rootView, carTypeArrow, carTypeDescriptionText,
          carTypeNameText, chooseCarTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
