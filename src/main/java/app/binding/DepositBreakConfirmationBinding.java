/*
 * Binds the activity_deposit_break_confirmation layout: eleven child views plus an included
 * toolbar, under a RelativeLayout root. Callers use the one-argument inflate when there is no
 * parent, or the three-argument form otherwise. Either way the detached root goes to bind. bind
 * looks up each id in field order and turns the included toolbar into its own ToolbarBinding. It
 * either returns a binding with every reference filled or throws on the first id it cannot find.
 * The references are set once in the constructor and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class DepositBreakConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backToDepositButton;

  @NonNull
  public final LinearLayout closeFooter;

  @NonNull
  public final LinearLayout dashboardShortcut;

  @NonNull
  public final LinearLayout historyShortcut;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView reasonTextView;

  @NonNull
  public final LinearLayout savingsShortcut;

  @NonNull
  public final TextView savingsShortcutTextView;

  /**
   * This holds a nested binding object, not a view. The toolbar's child views are reached through
   * its own fields, and its root through its getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private DepositBreakConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backToDepositButton, @NonNull LinearLayout closeFooter,
      @NonNull LinearLayout dashboardShortcut, @NonNull LinearLayout historyShortcut,
      @NonNull ImageView iconView, @NonNull TextView infoTextView,
      @NonNull LinearLayout mainContainer, @NonNull TextView reasonTextView,
      @NonNull LinearLayout savingsShortcut, @NonNull TextView savingsShortcutTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.backToDepositButton = backToDepositButton;
    this.closeFooter = closeFooter;
    this.dashboardShortcut = dashboardShortcut;
    this.historyShortcut = historyShortcut;
    this.iconView = iconView;
    this.infoTextView = infoTextView;
    this.mainContainer = mainContainer;
    this.reasonTextView = reasonTextView;
    this.savingsShortcut = savingsShortcut;
    this.savingsShortcutTextView = savingsShortcutTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Meant for cases with no parent, such as an activity's content view. With a null parent the
   * inflater has nothing to build the root's layout parameters from, and nothing is attached.
   */
  @NonNull
  public static DepositBreakConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static DepositBreakConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_deposit_break_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositBreakConfirmationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Falling through to the
    // return inside means all twelve lookups succeeded.
    missingId: {
      id = R.id.backToDepositButton;
      Button backToDepositButton = ViewBindings.findChildViewById(rootView, id);
      if (backToDepositButton == null) {
        break missingId;
      }

      id = R.id.closeFooter;
      LinearLayout closeFooter = ViewBindings.findChildViewById(rootView, id);
      if (closeFooter == null) {
        break missingId;
      }

      id = R.id.dashboardShortcut;
      LinearLayout dashboardShortcut = ViewBindings.findChildViewById(rootView, id);
      if (dashboardShortcut == null) {
        break missingId;
      }

      id = R.id.historyShortcut;
      LinearLayout historyShortcut = ViewBindings.findChildViewById(rootView, id);
      if (historyShortcut == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.reasonTextView;
      TextView reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      id = R.id.savingsShortcut;
      LinearLayout savingsShortcut = ViewBindings.findChildViewById(rootView, id);
      if (savingsShortcut == null) {
        break missingId;
      }

      id = R.id.savingsShortcutTextView;
      TextView savingsShortcutTextView = ViewBindings.findChildViewById(rootView, id);
      if (savingsShortcutTextView == null) {
        break missingId;
      }

      // The included toolbar is found as a plain View by its include id and then passed to
      // ToolbarBinding.bind. A missing view inside the toolbar is reported by that call's own
      // exception, not through id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a RelativeLayout. Another root type throws
      // ClassCastException after all the lookups have passed.
      return new DepositBreakConfirmationBinding((RelativeLayout) rootView, backToDepositButton,
          closeFooter, dashboardShortcut, historyShortcut, iconView, infoTextView, mainContainer,
          reasonTextView, savingsShortcut, savingsShortcutTextView, binding_toolbar);
    }
    // Reached only through a break. id still holds the failing lookup, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
