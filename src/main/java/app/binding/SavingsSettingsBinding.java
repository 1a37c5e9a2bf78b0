/*
 * Binds the savings settings screen from an inflated FrameLayout root, resolving ten required
 * children in a fixed order and keeping them in final fields. Two of them, the error and progress
 * layouts, are sub-layouts wrapped in ErrorBinding and ProgressViewBinding. The rest, including an
 * InterceptTouchCardView and a SwitchCompat, are stored as found after a cast to their field
 * types. bind throws a NullPointerException naming the first missing id, so a returned binding has
 * every field set. There is no inflate method here, so callers pass a root they inflated
 * themselves.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.InterceptTouchCardView;

import pl.envelobank.aplikacja.R;

public final class SavingsSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chooseAccountArrow;

  @NonNull
  public final TextView chooseGoalHint;

  /**
   * Declared as the custom InterceptTouchCardView, so the view with this id in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final InterceptTouchCardView dataContainer;

  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final TextView noAccountView;

  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final Button saveChangesButton;

  @NonNull
  public final SwitchCompat saverWidgetVisibilitySwitch;

  @NonNull
  public final RecyclerView savingsList;

  /**
   * Private constructor; bind is the only way to build an instance, and it passes only views it
   * has found.
   */
  private SavingsSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chooseAccountArrow, @NonNull TextView chooseGoalHint,
      @NonNull InterceptTouchCardView dataContainer, @NonNull ErrorBinding errorLayout,
      @NonNull NestedScrollView mainView, @NonNull TextView noAccountView,
      @NonNull ProgressViewBinding progressLayout, @NonNull Button saveChangesButton,
      @NonNull SwitchCompat saverWidgetVisibilitySwitch, @NonNull RecyclerView savingsList) {
    this.rootView = rootView;
    this.chooseAccountArrow = chooseAccountArrow;
    this.chooseGoalHint = chooseGoalHint;
    this.dataContainer = dataContainer;
    this.errorLayout = errorLayout;
    this.mainView = mainView;
    this.noAccountView = noAccountView;
    this.progressLayout = progressLayout;
    this.saveChangesButton = saveChangesButton;
    this.saverWidgetVisibilitySwitch = saverWidgetVisibilitySwitch;
    this.savingsList = savingsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a break out of the block leaves the failing view's id for the
    // message.
    int id;
    missingId: {
      id = R.id.choose_account_arrow;
      ImageView chooseAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountArrow == null) {
        break missingId;
      }

      id = R.id.choose_goal_hint;
      TextView chooseGoalHint = ViewBindings.findChildViewById(rootView, id);
      if (chooseGoalHint == null) {
        break missingId;
      }

      id = R.id.data_container;
      InterceptTouchCardView dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wraps the error layout so its own children are looked up now; the lookups below run only
      // after that binding is built.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.main_view;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.no_account_view;
      TextView noAccountView = ViewBindings.findChildViewById(rootView, id);
      if (noAccountView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The progress layout is wrapped the same way, in ProgressViewBinding.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.save_changes_button;
      Button saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.saver_widget_visibility_switch;
      // SwitchCompat is the AppCompat switch and not a subclass of the platform Switch, so a
      // platform Switch under this id would fail the cast.
      SwitchCompat saverWidgetVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (saverWidgetVisibilitySwitch == null) {
        break missingId;
      }

      id = R.id.savings_list;
      RecyclerView savingsList = ViewBindings.findChildViewById(rootView, id);
      if (savingsList == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, after all lookups, so a wrong root type shows up
      // only when every child was found.
      return new SavingsSettingsBinding((FrameLayout) rootView, chooseAccountArrow, chooseGoalHint,
          dataContainer, binding_errorLayout, mainView, noAccountView, binding_progressLayout,
          saveChangesButton, saverWidgetVisibilitySwitch, savingsList);
    }
    // Example: if progress_layout is absent, id stays at R.id.progress_layout, the lookups for the
    // last three views never run, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
