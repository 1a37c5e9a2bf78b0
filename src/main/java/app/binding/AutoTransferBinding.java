/*
 * Binds the views of the activity_auto_transfer layout to typed fields, so callers reach each
 * widget without doing their own lookups. Both inflate overloads end in bind, and a caller can
 * also call bind directly on a view it has already inflated. bind looks up all 31 required ids in
 * a fixed order and stops at the first one that is absent, throwing with that id's resource name.
 * Only when every lookup succeeds does it build the object. Four fields hold nested bindings built
 * from the views found for account, cv_status, progress_container and toolbar.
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

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

/**
 * Every field is final and set once in the private constructor, so an instance always refers to
 * the one view tree it was built from; a different tree needs a new bind call.
 */
public final class AutoTransferBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not a raw view: bind passes the view found for R.id.account to
   * AccountSelectionItemBinding.bind and stores the result, so its inner widgets are reached
   * through this object's own fields.
   */
  @NonNull
  public final AccountSelectionItemBinding account;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSaveModification;

  @NonNull
  public final NewCrossEditText cetLimitAmount;

  @NonNull
  public final CardView cvSavingShares;

  /**
   * This field is a nested binding like account, built by StatusCardBinding.bind from the view
   * with id cv_status.
   */
  @NonNull
  public final StatusCardBinding cvStatus;

  @NonNull
  public final View dividerSplitType;

  /**
   * It is typed as CardView even though its name starts like the LinearLayout fields; the type
   * follows the lookup target in bind, not the name.
   */
  @NonNull
  public final CardView llAutoLoadSwitch;

  @NonNull
  public final LinearLayout llLoadContent;

  @NonNull
  public final LinearLayout llSavingWithCard;

  @NonNull
  public final LinearLayout llSavingWithCardClick;

  @NonNull
  public final LinearLayout llSavingWithEveryTransfer;

  @NonNull
  public final LinearLayout llSavingsShare;

  @NonNull
  public final LinearLayout llSavingsShareClick;

  @NonNull
  public final LinearLayout llSavingsWithTransfer;

  @NonNull
  public final LinearLayout llStepView;

  /**
   * This field is a nested binding built by ProgressViewBinding.bind from the view with id
   * progress_container.
   */
  @NonNull
  public final ProgressViewBinding progressContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BoldSwitchView switchSavingWithCard;

  @NonNull
  public final BoldSwitchView switchSavingWithEveryTransfer;

  @NonNull
  public final BoldSwitchView switchTurnOnAutoLoad;

  /**
   * This field is a nested binding built by ToolbarBinding.bind from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvSavingWithCard;

  @NonNull
  public final TextView tvSavingWithCardError;

  @NonNull
  public final TextView tvSavingWithCardTitle;

  @NonNull
  public final TextView tvSavingWithEveryTransfer;

  @NonNull
  public final TextView tvSavingWithEveryTransferError;

  @NonNull
  public final TextView tvSavingWithTransferTitle;

  @NonNull
  public final TextView tvSplitType;

  @NonNull
  public final TextView tvSplitTypeError;

  @NonNull
  public final View viewBase;

  private AutoTransferBinding(@NonNull RelativeLayout rootView,
                              @NonNull AccountSelectionItemBinding account,
                              @NonNull Button btnContinue, @NonNull Button btnSaveModification,
                              @NonNull NewCrossEditText cetLimitAmount,
                              @NonNull CardView cvSavingShares, @NonNull StatusCardBinding cvStatus,
                              @NonNull View dividerSplitType, @NonNull CardView llAutoLoadSwitch,
                              @NonNull LinearLayout llLoadContent,
                              @NonNull LinearLayout llSavingWithCard,
                              @NonNull LinearLayout llSavingWithCardClick,
                              @NonNull LinearLayout llSavingWithEveryTransfer,
                              @NonNull LinearLayout llSavingsShare,
                              @NonNull LinearLayout llSavingsShareClick,
                              @NonNull LinearLayout llSavingsWithTransfer,
                              @NonNull LinearLayout llStepView,
                              @NonNull ProgressViewBinding progressContainer,
                              @NonNull ScrollView scrollView,
                              @NonNull BoldSwitchView switchSavingWithCard,
                              @NonNull BoldSwitchView switchSavingWithEveryTransfer,
                              @NonNull BoldSwitchView switchTurnOnAutoLoad,
                              @NonNull ToolbarBinding toolbar, @NonNull TextView tvSavingWithCard,
                              @NonNull TextView tvSavingWithCardError,
                              @NonNull TextView tvSavingWithCardTitle,
                              @NonNull TextView tvSavingWithEveryTransfer,
                              @NonNull TextView tvSavingWithEveryTransferError,
                              @NonNull TextView tvSavingWithTransferTitle,
                              @NonNull TextView tvSplitType, @NonNull TextView tvSplitTypeError,
                              @NonNull View viewBase) {
    this.rootView = rootView;
    this.account = account;
    this.btnContinue = btnContinue;
    this.btnSaveModification = btnSaveModification;
    this.cetLimitAmount = cetLimitAmount;
    this.cvSavingShares = cvSavingShares;
    this.cvStatus = cvStatus;
    this.dividerSplitType = dividerSplitType;
    this.llAutoLoadSwitch = llAutoLoadSwitch;
    this.llLoadContent = llLoadContent;
    this.llSavingWithCard = llSavingWithCard;
    this.llSavingWithCardClick = llSavingWithCardClick;
    this.llSavingWithEveryTransfer = llSavingWithEveryTransfer;
    this.llSavingsShare = llSavingsShare;
    this.llSavingsShareClick = llSavingsShareClick;
    this.llSavingsWithTransfer = llSavingsWithTransfer;
    this.llStepView = llStepView;
    this.progressContainer = progressContainer;
    this.scrollView = scrollView;
    this.switchSavingWithCard = switchSavingWithCard;
    this.switchSavingWithEveryTransfer = switchSavingWithEveryTransfer;
    this.switchTurnOnAutoLoad = switchTurnOnAutoLoad;
    this.toolbar = toolbar;
    this.tvSavingWithCard = tvSavingWithCard;
    this.tvSavingWithCardError = tvSavingWithCardError;
    this.tvSavingWithCardTitle = tvSavingWithCardTitle;
    this.tvSavingWithEveryTransfer = tvSavingWithEveryTransfer;
    this.tvSavingWithEveryTransferError = tvSavingWithEveryTransferError;
    this.tvSavingWithTransferTitle = tvSavingWithTransferTitle;
    this.tvSplitType = tvSplitType;
    this.tvSplitTypeError = tvSplitTypeError;
    this.viewBase = viewBase;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the object callers place on
   * screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
   * one, and nothing is attached.
   */
  @NonNull
  public static AutoTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is used by LayoutInflater only to build
    // layout params for root, and attaching is done by hand below, so bind always receives the
    // layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.activity_auto_transfer, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated tree lacks a required id; with attachToParent true, the
    // view is already in parent by then.
    return bind(root);
  }

  /**
   * Looks up each required view by id under rootView in field order; the first null result breaks
   * to the throw below, so later ids are never searched. rootView must be a RelativeLayout, or the
   * cast at the end throws ClassCastException instead.
   */
  @NonNull
  public static AutoTransferBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    // This labeled block is the single exit for every missing view: break missingId skips the
    // constructor call and lands on the error code after the block.
    missingId: {
      // Setting id before each lookup is what lets the shared error path name the view that was
      // absent.
      id = R.id.account;
      View account = ViewBindings.findChildViewById(rootView, R.id.account);
      if (account == null) {
        break missingId;
      }
      // This runs before the next lookup, so anything AccountSelectionItemBinding.bind throws
      // surfaces before later ids here are checked.
      AccountSelectionItemBinding binding_account = AccountSelectionItemBinding.bind(account);

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_save_modification;
      Button btnSaveModification = ViewBindings.findChildViewById(rootView, R.id.btn_save_modification);
      if (btnSaveModification == null) {
        break missingId;
      }

      id = R.id.cet_limit_amount;
      NewCrossEditText cetLimitAmount = ViewBindings.findChildViewById(rootView, R.id.cet_limit_amount);
      if (cetLimitAmount == null) {
        break missingId;
      }

      id = R.id.cv_saving_shares;
      CardView cvSavingShares = ViewBindings.findChildViewById(rootView, R.id.cv_saving_shares);
      if (cvSavingShares == null) {
        break missingId;
      }

      id = R.id.cv_status;
      // It is held as a plain View because it is passed straight to StatusCardBinding.bind instead
      // of being stored.
      View cvStatus = ViewBindings.findChildViewById(rootView, R.id.cv_status);
      if (cvStatus == null) {
        break missingId;
      }
      StatusCardBinding binding_cvStatus = StatusCardBinding.bind(cvStatus);

      id = R.id.divider_split_type;
      View dividerSplitType = ViewBindings.findChildViewById(rootView, R.id.divider_split_type);
      if (dividerSplitType == null) {
        break missingId;
      }

      id = R.id.ll_auto_load_switch;
      CardView llAutoLoadSwitch = ViewBindings.findChildViewById(rootView, R.id.ll_auto_load_switch);
      if (llAutoLoadSwitch == null) {
        break missingId;
      }

      id = R.id.llLoadContent;
      LinearLayout llLoadContent = ViewBindings.findChildViewById(rootView, R.id.llLoadContent);
      if (llLoadContent == null) {
        break missingId;
      }

      id = R.id.ll_saving_with_card;
      LinearLayout llSavingWithCard = ViewBindings.findChildViewById(rootView, R.id.ll_saving_with_card);
      if (llSavingWithCard == null) {
        break missingId;
      }

      id = R.id.ll_saving_with_card_click;
      LinearLayout llSavingWithCardClick = ViewBindings.findChildViewById(rootView, R.id.ll_saving_with_card_click);
      if (llSavingWithCardClick == null) {
        break missingId;
      }

      id = R.id.ll_saving_with_every_transfer;
      LinearLayout llSavingWithEveryTransfer = ViewBindings.findChildViewById(rootView, R.id.ll_saving_with_every_transfer);
      if (llSavingWithEveryTransfer == null) {
        break missingId;
      }

      id = R.id.ll_savings_share;
      LinearLayout llSavingsShare = ViewBindings.findChildViewById(rootView, R.id.ll_savings_share);
      if (llSavingsShare == null) {
        break missingId;
      }

      id = R.id.ll_savings_share_click;
      LinearLayout llSavingsShareClick = ViewBindings.findChildViewById(rootView, R.id.ll_savings_share_click);
      if (llSavingsShareClick == null) {
        break missingId;
      }

      id = R.id.ll_savings_with_transfer;
      LinearLayout llSavingsWithTransfer = ViewBindings.findChildViewById(rootView, R.id.ll_savings_with_transfer);
      if (llSavingsWithTransfer == null) {
        break missingId;
      }

      id = R.id.ll_step_view;
      LinearLayout llStepView = ViewBindings.findChildViewById(rootView, R.id.ll_step_view);
      if (llStepView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, R.id.progress_container);
      if (progressContainer == null) {
        break missingId;
      }
      // This follows the same nested pattern as account and cv_status; the field receives
      // binding_progressContainer, not this view.
      ProgressViewBinding binding_progressContainer = ProgressViewBinding.bind(progressContainer);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_saving_with_card;
      BoldSwitchView switchSavingWithCard = ViewBindings.findChildViewById(rootView, R.id.switch_saving_with_card);
      if (switchSavingWithCard == null) {
        break missingId;
      }

      id = R.id.switch_saving_with_every_transfer;
      BoldSwitchView switchSavingWithEveryTransfer = ViewBindings.findChildViewById(rootView, R.id.switch_saving_with_every_transfer);
      if (switchSavingWithEveryTransfer == null) {
        break missingId;
      }

      id = R.id.switch_turn_on_auto_load;
      BoldSwitchView switchTurnOnAutoLoad = ViewBindings.findChildViewById(rootView, R.id.switch_turn_on_auto_load);
      if (switchTurnOnAutoLoad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The field receives binding_toolbar; the toolbar view itself is not stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_saving_with_card;
      TextView tvSavingWithCard = ViewBindings.findChildViewById(rootView, R.id.tv_saving_with_card);
      if (tvSavingWithCard == null) {
        break missingId;
      }

      id = R.id.tv_saving_with_card_error;
      TextView tvSavingWithCardError = ViewBindings.findChildViewById(rootView, R.id.tv_saving_with_card_error);
      if (tvSavingWithCardError == null) {
        break missingId;
      }

      id = R.id.tv_saving_with_card_title;
      TextView tvSavingWithCardTitle = ViewBindings.findChildViewById(rootView, R.id.tv_saving_with_card_title);
      if (tvSavingWithCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_saving_with_every_transfer;
      TextView tvSavingWithEveryTransfer = ViewBindings.findChildViewById(rootView, R.id.tv_saving_with_every_transfer);
      if (tvSavingWithEveryTransfer == null) {
        break missingId;
      }

      id = R.id.tv_saving_with_every_transfer_error;
      TextView tvSavingWithEveryTransferError = ViewBindings.findChildViewById(rootView, R.id.tv_saving_with_every_transfer_error);
      if (tvSavingWithEveryTransferError == null) {
        break missingId;
      }

      id = R.id.tv_saving_with_transfer_title;
      TextView tvSavingWithTransferTitle = ViewBindings.findChildViewById(rootView, R.id.tv_saving_with_transfer_title);
      if (tvSavingWithTransferTitle == null) {
        break missingId;
      }

      id = R.id.tv_split_type;
      TextView tvSplitType = ViewBindings.findChildViewById(rootView, R.id.tv_split_type);
      if (tvSplitType == null) {
        break missingId;
      }

      id = R.id.tv_split_type_error;
      TextView tvSplitTypeError = ViewBindings.findChildViewById(rootView, R.id.tv_split_type_error);
      if (tvSplitTypeError == null) {
        break missingId;
      }

      // This is the last required view; once it is found, every id has been checked and id is no
      // longer read.
      id = R.id.viewBase;
      View viewBase = ViewBindings.findChildViewById(rootView, R.id.viewBase);
      if (viewBase == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Eight LinearLayouts and
      // eight TextViews sit among them, so a swap of two same-typed arguments still compiles but
      // binds fields to the wrong widgets.
      return new AutoTransferBinding((RelativeLayout) rootView, binding_account, btnContinue,
          btnSaveModification, cetLimitAmount, cvSavingShares, binding_cvStatus, dividerSplitType,
          llAutoLoadSwitch, llLoadContent, llSavingWithCard, llSavingWithCardClick,
          llSavingWithEveryTransfer, llSavingsShare, llSavingsShareClick, llSavingsWithTransfer,
          llStepView, binding_progressContainer, scrollView, switchSavingWithCard,
          switchSavingWithEveryTransfer, switchTurnOnAutoLoad, binding_toolbar, tvSavingWithCard,
          tvSavingWithCardError, tvSavingWithCardTitle, tvSavingWithEveryTransfer,
          tvSavingWithEveryTransferError, tvSavingWithTransferTitle, tvSplitType, tvSplitTypeError,
          viewBase);
    }
    // Worked example: if btn_continue is absent, the break happens with id equal to
    // R.id.btn_continue, and getResourceName turns it into a name of the form
    // package:id/btn_continue for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
