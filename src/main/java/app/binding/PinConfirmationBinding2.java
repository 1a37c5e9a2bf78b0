/*
 * Inflates R.layout.view_pin_confirmation and exposes two Buttons, a TextInputLayout and a title
 * TextView. Only the three-argument inflate is offered, and it hands the inflated root to bind.
 * bind checks the four ids in order and throws NullPointerException naming the first missing one.
 * A root that is not a ConstraintLayout fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

public final class PinConfirmationBinding2 implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button extraActionButton;

  /**
   * The layout wrapper, not the text field; the EditText inside is reached through this
   * TextInputLayout.
   */
  @NonNull
  public final TextInputLayout pinLayout;

  @NonNull
  public final TextView title;

  private PinConfirmationBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull Button extraActionButton,
      @NonNull TextInputLayout pinLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.extraActionButton = extraActionButton;
    this.pinLayout = pinLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload; for a detached view, pass a null parent with attachToParent false.
   */
  @NonNull
  public static PinConfirmationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching happens below only on request.
    View root = inflater.inflate(R.layout.view_pin_confirmation, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which id is reported: with extra_action_button and title both missing,
   * extra_action_button is named.
   */
  @NonNull
  public static PinConfirmationBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.extra_action_button;
      Button extraActionButton = ViewBindings.findChildViewById(rootView, id);
      if (extraActionButton == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      TextInputLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new PinConfirmationBinding2((ConstraintLayout) rootView, confirmButton,
          extraActionButton, pinLayout, title);
    }
    // Reached only through a break; id holds the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
