/*
 * Gives typed access to an activation stepper layout rooted in a ConstraintLayout: a button, two
 * text views and a stepper kept as a plain View. bind resolves each child by ID in a fixed order
 * and stops at the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

public final class ActivateStepperBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView information;

  @NonNull
  public final View stepper;

  private ActivateStepperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activateButton, @NonNull TextView header, @NonNull TextView information,
      @NonNull View stepper) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.header = header;
    this.information = information;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateStepperBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so the exception built after the labeled
    // block reports exactly the ID that broke out of it.
    int id;
    missingId: {
      id = R.id.activateButton;
      Button activateButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.stepper;
      // There is no cast here, so any view type carrying this ID is accepted.
      View stepper = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view error.
      return new ActivateStepperBinding((ConstraintLayout) rootView, activateButton, header,
          information, stepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
