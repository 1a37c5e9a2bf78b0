/*
 * Gives typed access to a PIN entry form: a header, a NewCrossEditText for the PIN, a confirm
 * button and a CardView container. bind, the only factory, resolves these and the progress layout
 * in a fixed order. It throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

/**
 * Binds the PIN confirmation layout, including a nested ProgressViewBinding for the included progress
 * layout. The root must be a FrameLayout.
 */
public final class PinConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final NewCrossEditText pinEditText;

  /**
   * Held as a nested binding rather than a plain view, so the progress layout's children are
   * reached through it.
   */
  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final CardView transferContainer;

  private PinConfirmationBinding(@NonNull FrameLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView header, @NonNull NewCrossEditText pinEditText,
      @NonNull ProgressViewBinding progressLayout, @NonNull CardView transferContainer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.header = header;
    this.pinEditText = pinEditText;
    this.progressLayout = progressLayout;
    this.transferContainer = transferContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated and must be a FrameLayout for the final cast.
   */
  @NonNull
  public static PinConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pin_edit_text;
      NewCrossEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      // The view is looked up as a plain View and null-checked here, before
      // ProgressViewBinding.bind sees it, so a missing progress layout is reported under
      // R.id.progress_layout.
      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      // The progress binding is built before this lookup. If transfer_container is absent, that
      // binding is thrown away with the rest and the exception names transfer_container.
      id = R.id.transfer_container;
      CardView transferContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferContainer == null) {
        break missingId;
      }

      return new PinConfirmationBinding((FrameLayout) rootView, confirmButton, header, pinEditText,
          binding_progressLayout, transferContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
