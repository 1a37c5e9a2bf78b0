/*
 * Binds an error layout: a ConstraintLayout root holding a message TextView and a retry Button.
 * bind takes the root itself as the container and looks up the two children in turn. It throws
 * with the resource name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

public final class ErrorBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  /**
   * container and dataErrorContainer both hold the root view, and errorMessage and dataErrorText
   * both hold the same TextView, so either name of a pair reaches the same view.
   */
  public final ConstraintLayout container;

  public final TextView dataErrorText;

  public final Button retryButton;

  public final ConstraintLayout dataErrorContainer;

  public final TextView errorMessage;

  private ErrorBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView dataErrorText, Button retryButton) {
    this.root = rootView;
    this.container = container;
    this.dataErrorText = dataErrorText;
    this.retryButton = retryButton;
    this.dataErrorContainer = container;
    this.errorMessage = dataErrorText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ErrorBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before either child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dataErrorText;
      TextView dataErrorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataErrorText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ErrorBinding((ConstraintLayout) rootView, container, dataErrorText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
