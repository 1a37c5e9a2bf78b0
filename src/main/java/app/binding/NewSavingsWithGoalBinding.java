/*
 * Inflates the activity_new_savings_with_goal layout, whose root is a RelativeLayout, and exposes
 * typed references to its views. These are two buttons, five NewCrossEditText inputs, three
 * CircleCheckbox views, three BoldSwitchView switches, card, layout and text views, a ScrollView,
 * and three included layouts wrapped in ProgressViewBinding, ActivationHeaderBinding and
 * ToolbarBinding. Both inflate overloads end in bind, which looks up twenty-nine required views in
 * a fixed order and throws NullPointerException naming the first one missing. A successful bind
 * passes every view to the private constructor, after which the public final fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.CircleCheckbox;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class NewSavingsWithGoalBinding implements ViewBinding {
  /**
   * Named root here rather than rootView; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSaveModification;

  /**
   * The five NewCrossEditText fields are looked up with that class as the target type, so each of
   * their ids must belong to a NewCrossEditText in the layout or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final NewCrossEditText cetGoalAmount;

  @NonNull
  public final NewCrossEditText cetGoalName;

  @NonNull
  public final NewCrossEditText cetGoalRealizationDate;

  @NonNull
  public final NewCrossEditText cetGoalStandingOrderAmount;

  @NonNull
  public final NewCrossEditText cetStandingOrderRegistrationDate;

  @NonNull
  public final CardView cvStandingOrder;

  @NonNull
  public final CircleCheckbox firstCheckbox;

  @NonNull
  public final LinearLayout llAimContent;

  @NonNull
  public final LinearLayout llGoalState;

  @NonNull
  public final LinearLayout llNotificationTriggers;

  /**
   * Despite the ll prefix, this is typed and looked up as a CardView, so the layout must place a
   * CardView or a subclass under that id.
   */
  @NonNull
  public final CardView llSavingAimSwitch;

  /**
   * Nested binding for the included progress layout; its views are reached through its own fields.
   */
  @NonNull
  public final ProgressViewBinding progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CircleCheckbox secondCheckbox;

  /**
   * Bound from id step_view, whereas stepView below comes from the separate id stepView. Both ids
   * must be present, and mixing up the two names picks the wrong view.
   */
  @NonNull
  public final LinearLayout stepViewLayout;

  /**
   * Wrapped in ActivationHeaderBinding, unlike stepViewLayout, which is used as a bare
   * LinearLayout.
   */
  @NonNull
  public final ActivationHeaderBinding stepView;

  /**
   * The three BoldSwitchView fields are separate lookups, and none depends on another being found
   * first; only the fixed order decides which missing id is reported.
   */
  @NonNull
  public final BoldSwitchView switchGoalNotifications;

  @NonNull
  public final BoldSwitchView switchGoalStandingOrder;

  @NonNull
  public final BoldSwitchView switchTurnOnSavingAim;

  @NonNull
  public final CircleCheckbox thirdCheckbox;

  /**
   * ToolbarBinding wrapper for the included toolbar, found under id toolbar; TransferTopupBinding
   * reaches its toolbar the same way.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout triggersTypes;

  @NonNull
  public final TextView tvNotificationsPeriod;

  @NonNull
  public final TextView tvNotificationsPeriodError;

  @NonNull
  public final TextView tvNotificationsPeriodHint;

  @NonNull
  public final TextView tvSavingsGoalHint;

  @NonNull
  public final TextView tvStandingOrderHint;

  private NewSavingsWithGoalBinding(@NonNull RelativeLayout root, @NonNull Button btnContinue,
      @NonNull Button btnSaveModification, @NonNull NewCrossEditText cetGoalAmount,
      @NonNull NewCrossEditText cetGoalName, @NonNull NewCrossEditText cetGoalRealizationDate,
      @NonNull NewCrossEditText cetGoalStandingOrderAmount,
      @NonNull NewCrossEditText cetStandingOrderRegistrationDate, @NonNull CardView cvStandingOrder,
      @NonNull CircleCheckbox firstCheckbox, @NonNull LinearLayout llAimContent,
      @NonNull LinearLayout llGoalState, @NonNull LinearLayout llNotificationTriggers,
      @NonNull CardView llSavingAimSwitch, @NonNull ProgressViewBinding progress,
      @NonNull ScrollView scrollView, @NonNull CircleCheckbox secondCheckbox,
      @NonNull LinearLayout stepViewLayout, @NonNull ActivationHeaderBinding stepView,
      @NonNull BoldSwitchView switchGoalNotifications,
      @NonNull BoldSwitchView switchGoalStandingOrder,
      @NonNull BoldSwitchView switchTurnOnSavingAim, @NonNull CircleCheckbox thirdCheckbox,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout triggersTypes,
      @NonNull TextView tvNotificationsPeriod, @NonNull TextView tvNotificationsPeriodError,
      @NonNull TextView tvNotificationsPeriodHint, @NonNull TextView tvSavingsGoalHint,
      @NonNull TextView tvStandingOrderHint) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.btnSaveModification = btnSaveModification;
    this.cetGoalAmount = cetGoalAmount;
    this.cetGoalName = cetGoalName;
    this.cetGoalRealizationDate = cetGoalRealizationDate;
    this.cetGoalStandingOrderAmount = cetGoalStandingOrderAmount;
    this.cetStandingOrderRegistrationDate = cetStandingOrderRegistrationDate;
    this.cvStandingOrder = cvStandingOrder;
    this.firstCheckbox = firstCheckbox;
    this.llAimContent = llAimContent;
    this.llGoalState = llGoalState;
    this.llNotificationTriggers = llNotificationTriggers;
    this.llSavingAimSwitch = llSavingAimSwitch;
    this.progress = progress;
    this.scrollView = scrollView;
    this.secondCheckbox = secondCheckbox;
    this.stepViewLayout = stepViewLayout;
    this.stepView = stepView;
    this.switchGoalNotifications = switchGoalNotifications;
    this.switchGoalStandingOrder = switchGoalStandingOrder;
    this.switchTurnOnSavingAim = switchTurnOnSavingAim;
    this.thirdCheckbox = thirdCheckbox;
    this.toolbar = toolbar;
    this.triggersTypes = triggersTypes;
    this.tvNotificationsPeriod = tvNotificationsPeriod;
    this.tvNotificationsPeriodError = tvNotificationsPeriodError;
    this.tvNotificationsPeriodHint = tvNotificationsPeriodHint;
    this.tvSavingsGoalHint = tvSavingsGoalHint;
    this.tvStandingOrderHint = tvStandingOrderHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters and nothing is attached;
   * the caller places getRoot wherever it is needed.
   */
  @NonNull
  public static NewSavingsWithGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSavingsWithGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so LayoutInflater returns the layout's own root
    // rather than the parent. Any attaching happens on the next lines, which lets bind and its
    // RelativeLayout cast see the right view.
    View root = inflater.inflate(R.layout.activity_new_savings_with_goal, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null. The
      // single-argument overload never reaches this, because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids, but the final cast demands that the
   * passed view itself be a RelativeLayout.
   */
  @NonNull
  public static NewSavingsWithGoalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    missingId: {
      // Each step sets id before its lookup. A break therefore leaves id on the view that failed,
      // and every view checked before it is discarded.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_save_modification;
      Button btnSaveModification = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveModification == null) {
        break missingId;
      }

      id = R.id.cet_goal_amount;
      NewCrossEditText cetGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (cetGoalAmount == null) {
        break missingId;
      }

      id = R.id.cet_goal_name;
      NewCrossEditText cetGoalName = ViewBindings.findChildViewById(rootView, id);
      if (cetGoalName == null) {
        break missingId;
      }

      id = R.id.cet_goal_realization_date;
      NewCrossEditText cetGoalRealizationDate = ViewBindings.findChildViewById(rootView, id);
      if (cetGoalRealizationDate == null) {
        break missingId;
      }

      id = R.id.cet_goal_standing_order_amount;
      NewCrossEditText cetGoalStandingOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (cetGoalStandingOrderAmount == null) {
        break missingId;
      }

      id = R.id.cet_standing_order_registration_date;
      NewCrossEditText cetStandingOrderRegistrationDate = ViewBindings.findChildViewById(rootView, id);
      if (cetStandingOrderRegistrationDate == null) {
        break missingId;
      }

      id = R.id.cv_standing_order;
      CardView cvStandingOrder = ViewBindings.findChildViewById(rootView, id);
      if (cvStandingOrder == null) {
        break missingId;
      }

      id = R.id.firstCheckbox;
      CircleCheckbox firstCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_aim_content;
      LinearLayout llAimContent = ViewBindings.findChildViewById(rootView, id);
      if (llAimContent == null) {
        break missingId;
      }

      id = R.id.ll_goal_state;
      LinearLayout llGoalState = ViewBindings.findChildViewById(rootView, id);
      if (llGoalState == null) {
        break missingId;
      }

      id = R.id.ll_notification_triggers;
      LinearLayout llNotificationTriggers = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationTriggers == null) {
        break missingId;
      }

      id = R.id.ll_saving_aim_switch;
      CardView llSavingAimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSavingAimSwitch == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Included layouts are looked up as plain View and then wrapped. The nested bind runs before
      // the remaining lookups, so its result is thrown away if a later view is missing.
      ProgressViewBinding binding_progress = ProgressViewBinding.bind(progress);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondCheckbox;
      CircleCheckbox secondCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckbox == null) {
        break missingId;
      }

      // The id here is step_view with an underscore; the lookup for stepView follows under a
      // different id.
      id = R.id.step_view;
      LinearLayout stepViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepViewLayout == null) {
        break missingId;
      }

      id = R.id.stepView;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }
      ActivationHeaderBinding binding_stepView = ActivationHeaderBinding.bind(stepView);

      id = R.id.switch_goal_notifications;
      BoldSwitchView switchGoalNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchGoalNotifications == null) {
        break missingId;
      }

      id = R.id.switch_goal_standing_order;
      BoldSwitchView switchGoalStandingOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchGoalStandingOrder == null) {
        break missingId;
      }

      id = R.id.switch_turn_on_saving_aim;
      BoldSwitchView switchTurnOnSavingAim = ViewBindings.findChildViewById(rootView, id);
      if (switchTurnOnSavingAim == null) {
        break missingId;
      }

      id = R.id.thirdCheckbox;
      CircleCheckbox thirdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // From here to the end, the remaining views are plain LinearLayout or TextView lookups with
      // no nested wrapping.
      id = R.id.triggers_types;
      LinearLayout triggersTypes = ViewBindings.findChildViewById(rootView, id);
      if (triggersTypes == null) {
        break missingId;
      }

      id = R.id.tv_notifications_period;
      TextView tvNotificationsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsPeriod == null) {
        break missingId;
      }

      id = R.id.tv_notifications_period_error;
      TextView tvNotificationsPeriodError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsPeriodError == null) {
        break missingId;
      }

      id = R.id.tv_notifications_period_hint;
      TextView tvNotificationsPeriodHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsPeriodHint == null) {
        break missingId;
      }

      id = R.id.tv_savings_goal_hint;
      TextView tvSavingsGoalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsGoalHint == null) {
        break missingId;
      }

      id = R.id.tv_standing_order_hint;
      TextView tvStandingOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStandingOrderHint == null) {
        break missingId;
      }

      // The thirty constructor arguments must line up with its parameter order; the three nested
      // bindings sit where progress, stepView and toolbar appear.
      return new NewSavingsWithGoalBinding((RelativeLayout) rootView, btnContinue,
          btnSaveModification, cetGoalAmount, cetGoalName, cetGoalRealizationDate,
          cetGoalStandingOrderAmount, cetStandingOrderRegistrationDate, cvStandingOrder,
          firstCheckbox, llAimContent, llGoalState, llNotificationTriggers, llSavingAimSwitch,
          binding_progress, scrollView, secondCheckbox, stepViewLayout, binding_stepView,
          switchGoalNotifications, switchGoalStandingOrder, switchTurnOnSavingAim, thirdCheckbox,
          binding_toolbar, triggersTypes, tvNotificationsPeriod, tvNotificationsPeriodError,
          tvNotificationsPeriodHint, tvSavingsGoalHint, tvStandingOrderHint);
    }
    // Example: if only tv_standing_order_hint is missing, all twenty-eight earlier lookups pass
    // and id ends as R.id.tv_standing_order_hint. The message names it in the form
    // package:id/tv_standing_order_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
