/*
 * Binds a PIN entry layout: a header text, a PIN field, a next button and an included progress
 * layout under a FrameLayout root. Only bind exists, so the root must be inflated elsewhere. bind
 * looks up the four children in order and wraps the progress include in its own
 * ProgressViewBinding. It throws an exception naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinInputBinding2 implements ViewBinding {
  private final FrameLayout root;

  public final TextView header;

  public final Button nextButton;

  public final NewCrossEditText pinEditText;

  public final ProgressViewBinding progressLayout;

  private PinInputBinding2(FrameLayout root, TextView header,
      Button nextButton, NewCrossEditText pinEditText,
      ProgressViewBinding progressLayout) {
    this.root = root;
    this.header = header;
    this.nextButton = nextButton;
    this.pinEditText = pinEditText;
    this.progressLayout = progressLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static PinInputBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // progress_layout is found as a plain View and then passed to ProgressViewBinding.bind, and
      // that result, not the raw view, is stored in the binding.
      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      // The root must be a FrameLayout for this cast to pass.
      return new PinInputBinding2((FrameLayout) rootView, header, nextButton, pinEditText,
          binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
