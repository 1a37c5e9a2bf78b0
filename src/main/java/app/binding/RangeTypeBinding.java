/*
 * Gives typed access to a range-type row: a RelativeLayout container holding a label and a value
 * TextView, under a LinearLayout root. bind looks up the three IDs in order and returns them with
 * the root, or throws naming the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class RangeTypeBinding implements ViewBinding {
  /**
   * The root is distinct from rangeTypeContainer: the container is found inside this LinearLayout
   * by ID, not taken from the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rangeTypeContainer;

  @NonNull
  public final TextView rangeTypeLabel;

  @NonNull
  public final TextView rangeTypeValue;

  private RangeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rangeTypeContainer, @NonNull TextView rangeTypeLabel,
      @NonNull TextView rangeTypeValue) {
    this.rootView = rootView;
    this.rangeTypeContainer = rangeTypeContainer;
    this.rangeTypeLabel = rangeTypeLabel;
    this.rangeTypeValue = rangeTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run container, label, value; if the container is found but the label is not, the
      // message names rangeTypeLabel and the value is never searched.
      id = R.id.rangeTypeContainer;
      RelativeLayout rangeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeTypeContainer == null) {
        break missingId;
      }

      id = R.id.rangeTypeLabel;
      TextView rangeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rangeTypeLabel == null) {
        break missingId;
      }

      id = R.id.rangeTypeValue;
      TextView rangeTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (rangeTypeValue == null) {
        break missingId;
      }

      return new RangeTypeBinding((LinearLayout) rootView, rangeTypeContainer, rangeTypeLabel,
          rangeTypeValue);
    }
    // getResourceName converts the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
