/*
 * Binds the repayment amount screen. The root ConstraintLayout holds a confirm button, one custom
 * amount view, four predefined amount views, a radio group and an included toolbar. Both inflate
 * overloads use the activity_repayment_amount_choose layout, attach the root only on request, and
 * then call bind. bind looks up eight required children in a fixed order and throws, naming the
 * first id it cannot find. Otherwise the private constructor stores them all as non-null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.cards.card.repayment.view.AmountChooseRadioGroup;
import com.melsavia.bankpocztowy.cards.card.repayment.view.SolmeTraAmountCustomView;
import com.melsavia.bankpocztowy.cards.card.repayment.view.SolmeTraAmountPredefinedView;

import pl.envelobank.aplikacja.R;

/**
 * Screen with repayment amount choice
 */
public final class RepaymentAmountChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * The only custom-amount view. The four fields below share the predefined-amount type.
   */
  @NonNull
  public final SolmeTraAmountCustomView customRepayment;

  @NonNull
  public final SolmeTraAmountPredefinedView debtRepayment;

  @NonNull
  public final SolmeTraAmountPredefinedView fullRepayment;

  @NonNull
  public final SolmeTraAmountPredefinedView fullRepaymentOfLastStatement;

  @NonNull
  public final SolmeTraAmountPredefinedView minRepaymentOfLastStatement;

  /**
   * The radio group, of type AmountChooseRadioGroup, found under radio_group.
   */
  @NonNull
  public final AmountChooseRadioGroup radioGroup;

  /**
   * Wraps the toolbar include, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private RepaymentAmountChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull SolmeTraAmountCustomView customRepayment,
      @NonNull SolmeTraAmountPredefinedView debtRepayment,
      @NonNull SolmeTraAmountPredefinedView fullRepayment,
      @NonNull SolmeTraAmountPredefinedView fullRepaymentOfLastStatement,
      @NonNull SolmeTraAmountPredefinedView minRepaymentOfLastStatement,
      @NonNull AmountChooseRadioGroup radioGroup, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.customRepayment = customRepayment;
    this.debtRepayment = debtRepayment;
    this.fullRepayment = fullRepayment;
    this.fullRepaymentOfLastStatement = fullRepaymentOfLastStatement;
    this.minRepaymentOfLastStatement = minRepaymentOfLastStatement;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepaymentAmountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepaymentAmountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so a rename of either must keep them paired by
    // this line. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_repayment_amount_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepaymentAmountChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The order is confirm_button, custom_repayment, debt_repayment, full_repayment,
    // full_repayment_of_last_statement, min_repayment_of_last_statement, radio_group, toolbar. For
    // example, with only radio_group absent, the first six lookups succeed and the message names
    // radio_group.
    missingId: {
      Button confirmButton = ViewBindings.findChildViewById(rootView, id = R.id.confirm_button);
      if (confirmButton == null) {
        break missingId;
      }

      // The found view is cast to the declared type when it is assigned. If the layout uses a
      // different view class under this id, ClassCastException is thrown instead of the
      // missing-view exception.
      SolmeTraAmountCustomView customRepayment = ViewBindings.findChildViewById(rootView, id = R.id.custom_repayment);
      if (customRepayment == null) {
        break missingId;
      }

      SolmeTraAmountPredefinedView debtRepayment = ViewBindings.findChildViewById(rootView, id = R.id.debt_repayment);
      if (debtRepayment == null) {
        break missingId;
      }

      SolmeTraAmountPredefinedView fullRepayment = ViewBindings.findChildViewById(rootView, id = R.id.full_repayment);
      if (fullRepayment == null) {
        break missingId;
      }

      SolmeTraAmountPredefinedView fullRepaymentOfLastStatement = ViewBindings.findChildViewById(rootView, id = R.id.full_repayment_of_last_statement);
      if (fullRepaymentOfLastStatement == null) {
        break missingId;
      }

      SolmeTraAmountPredefinedView minRepaymentOfLastStatement = ViewBindings.findChildViewById(rootView, id = R.id.min_repayment_of_last_statement);
      if (minRepaymentOfLastStatement == null) {
        break missingId;
      }

      AmountChooseRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id = R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after all other lookups have succeeded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RepaymentAmountChooseBinding((ConstraintLayout) rootView, confirmButton,
          customRepayment, debtRepayment, fullRepayment, fullRepaymentOfLastStatement,
          minRepaymentOfLastStatement, radioGroup, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
