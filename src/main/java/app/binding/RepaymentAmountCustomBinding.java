/*
 * Binds a custom repayment-amount card layout with a ConstraintLayout root, a CardView, a
 * selection icon and a text input. inflate passes the new root to bind. bind looks up card_view,
 * selected_icon and text_input_layout in that order and throws NullPointerException naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RepaymentAmountCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, separate from the ConstraintLayout root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextInputLayout textInputLayout;

  private RepaymentAmountCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView selectedIcon,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.selectedIcon = selectedIcon;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepaymentAmountCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise the root is returned
    // detached.
    View root = inflater.inflate(R.layout.view_card_repayment_amount_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepaymentAmountCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If card_view and selected_icon exist but text_input_layout does not, id holds
    // R.id.text_input_layout when the block is left.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new RepaymentAmountCustomBinding((ConstraintLayout) rootView, cardView, selectedIcon,
          textInputLayout);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
