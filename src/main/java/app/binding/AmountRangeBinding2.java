/*
 * Binds a CoordinatorLayout-rooted layout by looking up four required children and keeping them in
 * final fields. Two of those children are sub-layouts, and each is wrapped in its own binding
 * class. A caller passes an already inflated root to bind. bind returns an instance only when
 * every lookup succeeds, and otherwise throws naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AmountRangeBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AmountRangeBinding amountContainer;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RangeTypeBinding rangeTypeContainer;

  private AmountRangeBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AmountRangeBinding amountContainer, @NonNull Button clearButton,
      @NonNull Button confirmButton, @NonNull RangeTypeBinding rangeTypeContainer) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.rangeTypeContainer = rangeTypeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountRangeBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.amountContainer;
      View amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }
      // The found container goes to AmountRangeBinding.bind, so the nested layout's own children
      // are resolved here, before the remaining siblings are looked up.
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

      id = R.id.rangeTypeContainer;
      View rangeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeTypeContainer == null) {
        break missingId;
      }
      // The range type view is wrapped the same way, in RangeTypeBinding, so the field exposes
      // that binding rather than the raw view.
      RangeTypeBinding binding_rangeTypeContainer = RangeTypeBinding.bind(rangeTypeContainer);

      // The cast assumes the root is a CoordinatorLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new AmountRangeBinding2((CoordinatorLayout) rootView, binding_amountContainer,
          clearButton, confirmButton, binding_rangeTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
