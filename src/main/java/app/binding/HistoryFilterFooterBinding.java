/*
 * Binds the history filter footer. This is a LinearLayout holding an amount range sub-layout, a
 * range type sub-layout, clear and confirm buttons, and a date divider. inflate builds the tree
 * from R.layout.item_history_filter_footer and passes its root to bind. bind checks the five
 * required children in order and throws for the first one missing. The fields match
 * AmountRangeBinding2's, plus the divider, and the root is a LinearLayout rather than a
 * CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class HistoryFilterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountRangeBinding amountContainer;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Kept as a plain View, so nothing about its type is checked beyond being found.
   */
  @NonNull
  public final View dateDivider;

  @NonNull
  public final RangeTypeBinding rangeTypeContainer;

  private HistoryFilterFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AmountRangeBinding amountContainer, @NonNull Button clearButton,
      @NonNull Button confirmButton, @NonNull View dateDivider,
      @NonNull RangeTypeBinding rangeTypeContainer) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.dateDivider = dateDivider;
    this.rangeTypeContainer = rangeTypeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFilterFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountContainer;
      View amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }
      // Wrapping the amount container in AmountRangeBinding resolves its inner views now, before
      // clearButton is looked up.
      AmountRangeBinding binding_amountContainer = AmountRangeBinding.bind(amountContainer);

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      // The divider is required like every other child: a layout without it makes bind throw, even
      // though it is stored only as a View.
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.rangeTypeContainer;
      View rangeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeTypeContainer == null) {
        break missingId;
      }
      RangeTypeBinding binding_rangeTypeContainer = RangeTypeBinding.bind(rangeTypeContainer);

      // The root cast to LinearLayout runs after all five lookups, so a wrong root type surfaces
      // only when every child was found.
      return new HistoryFilterFooterBinding((LinearLayout) rootView, binding_amountContainer,
          clearButton, confirmButton, dateDivider, binding_rangeTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryFilterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_filter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
