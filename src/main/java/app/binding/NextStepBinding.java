/*
 * Binds a FrameLayout holding a single next step button, and throws a NullPointerException naming
 * nextStepButton when that button is absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class NextStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button nextStepButton;

  private NextStepBinding(@NonNull FrameLayout rootView, @NonNull Button nextStepButton) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, a break from this block can only report nextStepButton's id.
    missingId: {
      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the button is found, so a root of another type fails
      // here with ClassCastException.
      return new NextStepBinding((FrameLayout) rootView, nextStepButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
