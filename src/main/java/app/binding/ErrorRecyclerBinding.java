/*
 * Binds a ConstraintLayout that holds an included error layout and a RecyclerView. bind finds
 * error_view and wraps it with ErrorBinding.bind, then finds recycler, and throws with the
 * resource name of the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

public final class ErrorRecyclerBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  public final ErrorBinding errorView;

  public final RecyclerView recycler;

  private ErrorRecyclerBinding(ConstraintLayout rootView, ErrorBinding errorView,
      RecyclerView recycler) {
    this.root = rootView;
    this.errorView = errorView;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ErrorRecyclerBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // ErrorBinding.bind can itself throw for a missing dataErrorText or retryButton inside the
      // included layout, and that happens before recycler is looked up.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ErrorRecyclerBinding((ConstraintLayout) rootView, binding_errorView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
