/*
 * Binds a PIN entry screen consisting of a header text, a next button, a PIN edit field and an
 * included progress layout. bind looks up each child by id in order and wraps the progress include
 * in its own binding. It returns only when all four are present and throws a NullPointerException
 * naming the first missing id otherwise.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class PinInputBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final NewCrossEditText pinEditText;

  /**
   * Holds the wrapped progress include rather than its raw view. Code that shows or hides progress
   * goes through this binding's members.
   */
  @NonNull
  public final ProgressViewBinding progressLayout;

  private PinInputBinding3(@NonNull FrameLayout root, @NonNull TextView header,
      @NonNull Button nextButton, @NonNull NewCrossEditText pinEditText,
      @NonNull ProgressViewBinding progressLayout) {
    this.root = root;
    this.header = header;
    this.nextButton = nextButton;
    this.pinEditText = pinEditText;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PinInputBinding3 bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The header is looked up first, so a layout lacking several views reports the header id
      // before the others.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pinEditText;
      NewCrossEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The progress view is wrapped only after its lookup succeeded. A null never reaches this
      // line.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      // rootView must be a FrameLayout; the cast throws otherwise.
      return new PinInputBinding3((FrameLayout) rootView, header, nextButton, pinEditText,
          binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
