/*
 * Binds a FrameLayout-rooted layout holding an included error layout, an included progress layout
 * and a RecyclerView. The two includes are wrapped in ErrorBinding and ProgressViewBinding as soon
 * as they are found. bind works on a tree the caller already holds and throws NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RepaymentHistoryBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the view at R.id.error_layout; its children are reached through it.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  /**
   * A nested ProgressViewBinding for the included layout at R.id.progress_layout, not a progress
   * widget itself.
   */
  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final RecyclerView repaymentHistoryRecyclerView;

  private RepaymentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorBinding errorLayout, @NonNull ProgressViewBinding progressLayout,
      @NonNull RecyclerView repaymentHistoryRecyclerView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progressLayout = progressLayout;
    this.repaymentHistoryRecyclerView = repaymentHistoryRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepaymentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the progress lookup, so a failure inside ErrorBinding.bind is raised before
      // any later missing id.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.repayment_history_recycler_view;
      RecyclerView repaymentHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (repaymentHistoryRecyclerView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a FrameLayout root.
      return new RepaymentHistoryBinding((FrameLayout) rootView, binding_errorLayout,
          binding_progressLayout, repaymentHistoryRecyclerView);
    }
    // Reached only through a break; id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
