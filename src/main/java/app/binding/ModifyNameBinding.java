/*
 * Binds a form layout rooted in a FrameLayout, with a header, a name input, a confirm button
 * inside a card container, a main LinearLayout and an included progress view. bind checks the ids
 * in constructor order and builds a nested ProgressViewBinding for the included progress view. If
 * an id cannot be found, bind throws and names the first missing one. rootFrame and rootView hold
 * the same FrameLayout, so code may use either name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class ModifyNameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final NewCrossEditText loanNameEditText;

  /**
   * rootFrame is the root itself, not a child looked up by id.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView modifyNameHeader;

  /**
   * progressLayout holds a nested binding rather than a View; the included view is reached through
   * that binding's getRoot.
   */
  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final CardView sendContainer;

  private ModifyNameBinding(@NonNull FrameLayout rootView, @NonNull Button confirmButton,
      @NonNull NewCrossEditText loanNameEditText, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout mainView, @NonNull TextView modifyNameHeader,
      @NonNull ProgressViewBinding progressLayout, @NonNull CardView sendContainer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.loanNameEditText = loanNameEditText;
    this.rootFrame = rootFrame;
    this.mainView = mainView;
    this.modifyNameHeader = modifyNameHeader;
    this.progressLayout = progressLayout;
    this.sendContainer = sendContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.loanNameEditText;
      NewCrossEditText loanNameEditText = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loanNameEditText == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException only after confirmButton and loanNameEditText were found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.mainView;
      LinearLayout mainView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.modifyNameHeader;
      TextView modifyNameHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (modifyNameHeader == null) {
        break missingId;
      }

      // The snake_case id progress_layout maps to the camelCase field progressLayout.
      id = R.id.progress_layout;
      View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // ProgressViewBinding.bind runs only once the view exists, so an absent progress view is
      // reported with this class's message and id.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.sendContainer;
      CardView sendContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      // This repeats the earlier cast on the same object, which has already succeeded by this
      // point.
      return new ModifyNameBinding((FrameLayout) rootView, confirmButton, loanNameEditText,
          rootFrame, mainView, modifyNameHeader, binding_progressLayout, sendContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
