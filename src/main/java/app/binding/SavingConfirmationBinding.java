/*
 * Binds a confirmation screen: a RelativeLayout root with a button, two info texts, an icon,
 * several LinearLayout sections and an included toolbar. The one-argument inflate delegates to the
 * three-argument form with no parent, and both hand the root to bind. bind resolves all ten
 * children by id in a fixed order and wraps the toolbar in a ToolbarBinding. It then either builds
 * the binding or throws with the first unresolved id.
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

public final class SavingConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout dashboardShortcut;

  @NonNull
  public final LinearLayout historyShortcut;

  @NonNull
  public final ImageView iconView;

  /**
   * This view is found under the id lowerInfoTextView; likewise, upperInfoText is found under
   * upperInfoTextView.
   */
  @NonNull
  public final TextView lowerInfoText;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout savingsFooter;

  @NonNull
  public final LinearLayout savingsShortcut;

  /**
   * Holds the ToolbarBinding returned for the toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView upperInfoText;

  private SavingConfirmationBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout dashboardShortcut, @NonNull LinearLayout historyShortcut,
      @NonNull ImageView iconView, @NonNull TextView lowerInfoText,
      @NonNull LinearLayout mainContainer, @NonNull LinearLayout savingsFooter,
      @NonNull LinearLayout savingsShortcut, @NonNull ToolbarBinding toolbar,
      @NonNull TextView upperInfoText) {
    this.rootView = rootView;
    this.button = button;
    this.dashboardShortcut = dashboardShortcut;
    this.historyShortcut = historyShortcut;
    this.iconView = iconView;
    this.lowerInfoText = lowerInfoText;
    this.mainContainer = mainContainer;
    this.savingsFooter = savingsFooter;
    this.savingsShortcut = savingsShortcut;
    this.toolbar = toolbar;
    this.upperInfoText = upperInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps parent's layout parameters; attachment is done
    // explicitly below. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_saving_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, and the order from button through upperInfoText
      // fixes which name the error reports when several views are missing. For example, with both
      // iconView and savingsFooter absent, the message names iconView.
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dashboardShortcut;
      LinearLayout dashboardShortcut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardShortcut == null) {
        break missingId;
      }

      id = R.id.historyShortcut;
      LinearLayout historyShortcut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyShortcut == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lowerInfoTextView;
      TextView lowerInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lowerInfoText == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.savingsFooter;
      LinearLayout savingsFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (savingsFooter == null) {
        break missingId;
      }

      id = R.id.savingsShortcut;
      LinearLayout savingsShortcut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (savingsShortcut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the upperInfoText lookup, so an exception from it is
      // thrown ahead of any report of a missing upper info text.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.upperInfoTextView;
      TextView upperInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upperInfoText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a wrong root type
      // surfaces only once every child has been found.
      return new SavingConfirmationBinding((RelativeLayout) rootView, button, dashboardShortcut,
          historyShortcut, iconView, lowerInfoText, mainContainer, savingsFooter, savingsShortcut,
          binding_toolbar, upperInfoText);
    }
    // getResourceName expands the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
