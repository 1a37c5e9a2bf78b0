/*
 * Gives typed access to the views of the activity_transfer_confirmation layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks up fifteen
 * child views in a fixed order and wraps the toolbar in its own ToolbarBinding. The first id it
 * cannot find stops the lookup and raises a NullPointerException naming that id. The fields are
 * final and set once, so each instance is a fixed set of references into one view tree.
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

public final class ActivityTransferConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The create-again, dashboard and history shortcuts each come in a Negative and a Positive
   * variant, and negativeFooter and positiveFooter are separate containers. This class only
   * exposes them and never changes their visibility, so choosing which set is shown is up to the
   * caller.
   */
  @NonNull
  public final LinearLayout createAgainNegative;

  @NonNull
  public final LinearLayout createAgainPositive;

  @NonNull
  public final LinearLayout dashboardShortcutNegative;

  @NonNull
  public final LinearLayout dashboardShortcutPositive;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final LinearLayout historyShortcutNegative;

  @NonNull
  public final LinearLayout historyShortcutPositive;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout negativeFooter;

  @NonNull
  public final LinearLayout positiveFooter;

  @NonNull
  public final LinearLayout seeBundlePositive;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textTop;

  /**
   * Wraps the view found under R.id.toolbar rather than holding it as a plain view, so the
   * toolbar's own children are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null there.
   */
  private ActivityTransferConfirmationBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout createAgainNegative, @NonNull LinearLayout createAgainPositive,
      @NonNull LinearLayout dashboardShortcutNegative,
      @NonNull LinearLayout dashboardShortcutPositive, @NonNull ImageView historyIcon,
      @NonNull LinearLayout historyShortcutNegative,
      @NonNull LinearLayout historyShortcutPositive, @NonNull ImageView icon,
      @NonNull LinearLayout negativeFooter, @NonNull LinearLayout positiveFooter,
      @NonNull LinearLayout seeBundlePositive, @NonNull TextView textBottom,
      @NonNull TextView textTop, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.button = button;
    this.createAgainNegative = createAgainNegative;
    this.createAgainPositive = createAgainPositive;
    this.dashboardShortcutNegative = dashboardShortcutNegative;
    this.dashboardShortcutPositive = dashboardShortcutPositive;
    this.historyIcon = historyIcon;
    this.historyShortcutNegative = historyShortcutNegative;
    this.historyShortcutPositive = historyShortcutPositive;
    this.icon = icon;
    this.negativeFooter = negativeFooter;
    this.positiveFooter = positiveFooter;
    this.seeBundlePositive = seeBundlePositive;
    this.textBottom = textBottom;
    this.textTop = textTop;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityTransferConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root afterwards, so the inflater can
   * still use parent to build layout params. When attachToParent is true, parent must not be null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to RelativeLayout at the end, so any
   * other root type fails with a ClassCastException even when every child is found.
   */
  @NonNull
  public static ActivityTransferConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that
      // failed. For example, if textTop is absent, the lookups from button through textBottom
      // succeed and id is R.id.textTop when the block is left.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.createAgainNegative;
      LinearLayout createAgainNegative = ViewBindings.findChildViewById(rootView, id);
      if (createAgainNegative == null) {
        break missingId;
      }

      id = R.id.createAgainPositive;
      LinearLayout createAgainPositive = ViewBindings.findChildViewById(rootView, id);
      if (createAgainPositive == null) {
        break missingId;
      }

      id = R.id.dashboardShortcutNegative;
      LinearLayout dashboardShortcutNegative = ViewBindings.findChildViewById(rootView, id);
      if (dashboardShortcutNegative == null) {
        break missingId;
      }

      id = R.id.dashboardShortcutPositive;
      LinearLayout dashboardShortcutPositive = ViewBindings.findChildViewById(rootView, id);
      if (dashboardShortcutPositive == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.historyShortcutNegative;
      LinearLayout historyShortcutNegative = ViewBindings.findChildViewById(rootView, id);
      if (historyShortcutNegative == null) {
        break missingId;
      }

      id = R.id.historyShortcutPositive;
      LinearLayout historyShortcutPositive = ViewBindings.findChildViewById(rootView, id);
      if (historyShortcutPositive == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.negativeFooter;
      LinearLayout negativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (negativeFooter == null) {
        break missingId;
      }

      id = R.id.positiveFooter;
      LinearLayout positiveFooter = ViewBindings.findChildViewById(rootView, id);
      if (positiveFooter == null) {
        break missingId;
      }

      id = R.id.seeBundlePositive;
      LinearLayout seeBundlePositive = ViewBindings.findChildViewById(rootView, id);
      if (seeBundlePositive == null) {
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

      // The toolbar is fetched as a plain View and only then handed to ToolbarBinding.bind, so a
      // missing toolbar is reported here under R.id.toolbar before the nested binding runs.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // Reached only when all fifteen lookups succeeded; the labelled block is left by this return
      // or by a break, never by falling through.
      return new ActivityTransferConfirmationBinding((RelativeLayout) rootView, button,
          createAgainNegative, createAgainPositive, dashboardShortcutNegative,
          dashboardShortcutPositive, historyIcon, historyShortcutNegative, historyShortcutPositive,
          icon, negativeFooter, positiveFooter, seeBundlePositive, textBottom, textTop,
          toolbarBinding);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
