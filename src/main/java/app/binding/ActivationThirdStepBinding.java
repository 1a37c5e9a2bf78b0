/*
 * Wraps the activation third-step screen layout so callers get typed references to its device-name
 * field, header and information texts, next button and stepper. A caller either uses inflate,
 * which builds the layout and hands it to bind, or passes an existing view straight to bind. bind
 * looks up each child by id in a fixed order and throws at the first absent one, so any binding it
 * returns holds five non-null views.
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

public final class ActivationThirdStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final NewCrossEditText deviceNameEditText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final View stepper;

  private ActivationThirdStepBinding(@NonNull ScrollView root,
      @NonNull NewCrossEditText deviceNameEditText, @NonNull TextView headerText,
      @NonNull TextView informationText, @NonNull Button nextButton, @NonNull View stepper) {
    this.root = root;
    this.deviceNameEditText = deviceNameEditText;
    this.headerText = headerText;
    this.informationText = informationText;
    this.nextButton = nextButton;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivationThirdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent. The root is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activation_third_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationThirdStepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.deviceNameEditText;
      NewCrossEditText deviceNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEditText == null) {
        break missingId;
      }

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

      id = R.id.stepper;
      View stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if rootView
      // is not a ScrollView.
      return new ActivationThirdStepBinding((ScrollView) rootView, deviceNameEditText, headerText,
          informationText, nextButton, stepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
