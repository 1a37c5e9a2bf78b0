/*
 * Binds a layout whose ConstraintLayout root holds one included error view, and exposes that child
 * as a nested ErrorBinding instead of a bare View. bind finds the child by id and hands it to
 * ErrorBinding.bind to get its typed wrapper. If the child is absent, bind throws an exception
 * naming error_view.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorViewBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ErrorBinding errorView;

  private ErrorViewBinding(ConstraintLayout root, ErrorBinding errorView) {
    this.root = root;
    this.errorView = errorView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ErrorViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      return new ErrorViewBinding((ConstraintLayout) rootView, binding_errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
