/*
 * Gives typed access to a panel built on a ConstraintLayout that carries a title, a next-step
 * title, a description, an icon, a main button, three ShortcutView children, a Group and two
 * Guidelines. bind resolves all eleven children by id in the order the fields are declared and
 * hands them to the private constructor, so an instance exists only when every child was found. If
 * one is missing, the lookups stop there and a NullPointerException names that id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.ShortcutView;

import pl.envelobank.aplikacja.R;

public final class ShortcutsPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing, yet bind
   * still fails if this one is missing.
   */
  public final Guideline bottomNavigationGuideline;

  public final TextView description;

  public final ImageView icon;

  public final ShortcutView leftShortcut;

  public final Button mainButton;

  public final ShortcutView middleShortcut;

  public final TextView nextStepTitle;

  public final ShortcutView rightShortcut;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * can override visibility that was set on those views one at a time.
   */
  public final Group shortcuts;

  public final TextView title;

  public final Guideline titleGuideline;

  private ShortcutsPanelBinding(ConstraintLayout rootView, Guideline bottomNavigationGuideline,
      TextView description, ImageView icon, ShortcutView leftShortcut, Button mainButton,
      ShortcutView middleShortcut, TextView nextStepTitle, ShortcutView rightShortcut,
      Group shortcuts, TextView title, Guideline titleGuideline) {
    this.rootView = rootView;
    this.bottomNavigationGuideline = bottomNavigationGuideline;
    this.description = description;
    this.icon = icon;
    this.leftShortcut = leftShortcut;
    this.mainButton = mainButton;
    this.middleShortcut = middleShortcut;
    this.nextStepTitle = nextStepTitle;
    this.rightShortcut = rightShortcut;
    this.shortcuts = shortcuts;
    this.title = title;
    this.titleGuideline = titleGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShortcutsPanelBinding bind(View rootView) {
    // Holds the id of the current lookup so that the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.bottom_navigation_guideline;
      Guideline bottomNavigationGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationGuideline == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_shortcut;
      // The lookup's generic result is cast to ShortcutView on assignment, so a different view
      // type under left_shortcut throws ClassCastException instead of taking the break.
      ShortcutView leftShortcut = ViewBindings.findChildViewById(rootView, id);
      if (leftShortcut == null) {
        break missingId;
      }

      id = R.id.main_button;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.middle_shortcut;
      ShortcutView middleShortcut = ViewBindings.findChildViewById(rootView, id);
      if (middleShortcut == null) {
        break missingId;
      }

      id = R.id.next_step_title;
      TextView nextStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTitle == null) {
        break missingId;
      }

      id = R.id.right_shortcut;
      ShortcutView rightShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rightShortcut == null) {
        break missingId;
      }

      id = R.id.shortcuts;
      // Group is a ConstraintHelper, which is itself a View, so it is found by id like the other
      // children.
      Group shortcuts = ViewBindings.findChildViewById(rootView, id);
      if (shortcuts == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // Every reference is non-null by this point. The cast of the root happens last, so a wrong
      // root type is reported only after all eleven lookups succeed.
      return new ShortcutsPanelBinding((ConstraintLayout) rootView, bottomNavigationGuideline,
          description, icon, leftShortcut, mainButton, middleShortcut, nextStepTitle, rightShortcut,
          shortcuts, title, titleGuideline);
    }
    // Example: if every view up to next_step_title exists but right_shortcut does not, id was last
    // set to R.id.right_shortcut. That name is reported, and shortcuts, title and title_guideline
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
