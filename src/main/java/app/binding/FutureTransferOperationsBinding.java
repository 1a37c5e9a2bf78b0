/*
 * Binds the future transfer operations screen: a RecyclerView list plus included error and
 * progress layouts. bind finds each child by id and immediately wraps the two included layouts in
 * their own bindings. Callers reach the inner views through errorLayout and progressLayout rather
 * than through raw views. Any missing child stops bind with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class FutureTransferOperationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final RecyclerView futureTransferOperationsList;

  @NonNull
  public final ProgressViewBinding progressLayout;

  private FutureTransferOperationsBinding(@NonNull FrameLayout root,
      @NonNull ErrorBinding errorLayout, @NonNull RecyclerView futureTransferOperationsList,
      @NonNull ProgressViewBinding progressLayout) {
    this.root = root;
    this.errorLayout = errorLayout;
    this.futureTransferOperationsList = futureTransferOperationsList;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FutureTransferOperationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error include is wrapped right after it is found, before the remaining lookups run. A
      // null from a later lookup still aborts the whole bind.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.future_transfer_operations_list;
      RecyclerView futureTransferOperationsList = ViewBindings.findChildViewById(rootView, id);
      if (futureTransferOperationsList == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The progress include gets the same treatment; only the wrapping binding, not the raw view,
      // is stored.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      // The root must be a FrameLayout, or this cast throws.
      return new FutureTransferOperationsBinding((FrameLayout) rootView, binding_errorLayout,
          futureTransferOperationsList, binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
