/*
 * Holds typed references to the views of the first activation step: a ScrollView root, a header
 * text, an information text, a next button, a NewCrossEditText field and an included header
 * wrapped in its own binding. inflate builds the view tree and hands the root to bind. bind builds
 * the object only if every required child is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class ActivationFirstStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final NewCrossEditText nikEditText;

  /**
   * Nested binding built from the included view with id stepper, so that layout's children are
   * reached through this field and are not looked up again.
   */
  @NonNull
  public final ActivationHeaderBinding stepper;

  private ActivationFirstStepBinding(@NonNull ScrollView rootView, @NonNull TextView headerText,
      @NonNull TextView informationText, @NonNull Button nextButton,
      @NonNull NewCrossEditText nikEditText, @NonNull ActivationHeaderBinding stepper) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.informationText = informationText;
    this.nextButton = nextButton;
    this.nikEditText = nikEditText;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters and attaching is
    // done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_activation_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationFirstStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup; a layout lacking only nikEditText stops there after three
    // successful lookups.
    missingId: {
      id = R.id.headerTextView;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nikEditText;
      NewCrossEditText nikEditText = ViewBindings.findChildViewById(rootView, id);
      if (nikEditText == null) {
        break missingId;
      }

      id = R.id.stepper;
      View stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }
      // Runs before the root cast, so any exception from the nested bind is raised before a wrong
      // root type could be detected.
      ActivationHeaderBinding binding_stepper = ActivationHeaderBinding.bind(stepper);

      // A root that is not a ScrollView makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new ActivationFirstStepBinding((ScrollView) rootView, headerText, informationText,
          nextButton, nikEditText, binding_stepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
