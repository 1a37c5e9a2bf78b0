/*
 * Exposes the buttons, icon and two text views of an action layout whose root is a
 * ConstraintLayout. Only bind is provided, so the caller supplies an inflated root. bind finds
 * five children by id in order and throws NullPointerException naming the first one missing;
 * otherwise it returns an object with all fields set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstActionButton;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final Button secondActionButton;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textTop;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstActionButton, @NonNull ImageView icon,
      @NonNull ConstraintLayout actionLayout, @NonNull Button secondActionButton,
      @NonNull TextView textBottom, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.firstActionButton = firstActionButton;
    this.icon = icon;
    this.actionLayout = actionLayout;
    this.secondActionButton = secondActionButton;
    this.textBottom = textBottom;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // On a break, id holds the last id assigned. For example, with firstActionButton and icon
    // present but secondActionButton absent, the message names R.id.secondActionButton.
    missingId: {
      id = R.id.firstActionButton;
      Button firstActionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstActionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this runs between the icon and second button
      // checks. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout actionLayout = (ConstraintLayout) rootView;

      id = R.id.secondActionButton;
      Button secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.textBottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      return new ActionButtonsBinding((ConstraintLayout) rootView, firstActionButton, icon,
          actionLayout, secondActionButton, textBottom, textTop);
    }
    // Reached only through a break, since every successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
