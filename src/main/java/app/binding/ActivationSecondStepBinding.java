/*
 * Wraps the layout for the second activation step in one object with a typed field per view: a
 * scroll view holding a header, an information text, an SMS code field, next and resend buttons
 * and a stepper view. inflate creates the view tree, attaches it to the parent if asked, and
 * passes the root to bind. bind looks up every required child by id and either builds the binding
 * or throws an exception that names the first absent id. All fields are final and set once by the
 * private constructor, so a binding keeps the views of the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivationSecondStepBinding implements ViewBinding {
  private final ScrollView root;

  public final TextView headerTextView;

  public final TextView informationTextView;

  public final Button nextButton;

  public final Button resendSmsButton;

  public final NewCrossEditText smsEditText;

  public final View stepper;

  private ActivationSecondStepBinding(ScrollView root, TextView headerTextView,
      TextView informationTextView, Button nextButton,
      Button resendSmsButton, NewCrossEditText smsEditText,
      View stepper) {
    this.root = root;
    this.headerTextView = headerTextView;
    this.informationTextView = informationTextView;
    this.nextButton = nextButton;
    this.resendSmsButton = resendSmsButton;
    this.smsEditText = smsEditText;
    this.stepper = stepper;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  /**
   * The parent is passed with attachToParent false, so the inflater can use the parent for layout
   * params without adding the view; the addView below attaches it only on request. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static ActivationSecondStepBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivationSecondStepBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.resendSmsButton;
      Button resendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsButton == null) {
        break missingId;
      }

      id = R.id.smsEditText;
      NewCrossEditText smsEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsEditText == null) {
        break missingId;
      }

      id = R.id.stepper;
      View stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException, after all children were found.
      return new ActivationSecondStepBinding((ScrollView) rootView, headerTextView,
          informationTextView, nextButton, resendSmsButton, smsEditText, stepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
