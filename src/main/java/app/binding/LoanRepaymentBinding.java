/*
 * Binds a FrameLayout layout whose descendants are a ScrollView form, its text, switch, date and
 * button views, and five included layouts. The included layouts cover currencies, error, source
 * account, progress and repayment options. bind resolves fourteen children in a fixed order and
 * wraps each included layout with its own binding class the moment it is found. The result is
 * either a binding with every field set or a NullPointerException carrying the resource name of
 * the first id that could not be found. Nothing but view references is kept, so the binding has no
 * state of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class LoanRepaymentBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout root;

  public final BoldSwitchView blockFundsSwitch;

  public final NewCrossEditText calendar;

  public final ForeignCurrencyBinding currenciesLayout;

  public final ErrorBinding errorLayout;

  public final FromAccountViewBinding fromAccountLayout;

  /**
   * loanRepaymentAmount and loanRepaymentAmountLayout are found under the ids
   * loanDetailsRepaymentAmount and loanDetailsRepaymentAmountLayout, and toAccountAmount under
   * toAccountAmountText, so these field names do not match their layout ids.
   */
  public final TextView loanRepaymentAmount;

  public final LinearLayout loanRepaymentAmountLayout;

  public final ScrollView mainView;

  public final ProgressViewBinding progressLayout;

  /**
   * Found under radio_button_row_layout and exposed as a LoanRepaymentOptionsBinding, so the
   * options inside are reached through that binding's fields.
   */
  public final LoanRepaymentOptionsBinding radioButtonRow;

  public final Button repayButton;

  public final TextView toAccountAmount;

  public final TextView toAccountName;

  public final TextView toNrbText;

  private LoanRepaymentBinding(FrameLayout rootView, BoldSwitchView blockFundsSwitch,
      NewCrossEditText calendar, ForeignCurrencyBinding currenciesLayout, ErrorBinding errorLayout,
      FromAccountViewBinding fromAccountLayout, TextView loanRepaymentAmount,
      LinearLayout loanRepaymentAmountLayout, ScrollView mainView,
      ProgressViewBinding progressLayout, LoanRepaymentOptionsBinding radioButtonRow,
      Button repayButton, TextView toAccountAmount, TextView toAccountName, TextView toNrbText) {
    this.root = rootView;
    this.blockFundsSwitch = blockFundsSwitch;
    this.calendar = calendar;
    this.currenciesLayout = currenciesLayout;
    this.errorLayout = errorLayout;
    this.fromAccountLayout = fromAccountLayout;
    this.loanRepaymentAmount = loanRepaymentAmount;
    this.loanRepaymentAmountLayout = loanRepaymentAmountLayout;
    this.mainView = mainView;
    this.progressLayout = progressLayout;
    this.radioButtonRow = radioButtonRow;
    this.repayButton = repayButton;
    this.toAccountAmount = toAccountAmount;
    this.toAccountName = toAccountName;
    this.toNrbText = toNrbText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Each nested bind runs as soon as its container is found, so an error inside an included layout
   * is thrown before later top-level ids are checked. Example: if error_layout is present but
   * lacks retryButton, ErrorBinding.bind throws naming retryButton, and from_account_layout is
   * never looked up. The included layouts are bound by ForeignCurrencyBinding, ErrorBinding,
   * FromAccountViewBinding, ProgressViewBinding and LoanRepaymentOptionsBinding.
   */
  public static LoanRepaymentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blockFundsSwitch;
      BoldSwitchView blockFundsSwitch = (BoldSwitchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockFundsSwitch == null) {
        break missingId;
      }

      id = R.id.calendar;
      NewCrossEditText calendar = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // Looked up by its snake_case id currencies_layout, while most plain views here use
      // camelCase ids, so ids must be copied exactly from the layout.
      id = R.id.currencies_layout;
      View currenciesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currenciesLayout == null) {
        break missingId;
      }
      ForeignCurrencyBinding binding_currenciesLayout = ForeignCurrencyBinding.bind(currenciesLayout);

      id = R.id.error_layout;
      View errorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.from_account_layout;
      View fromAccountLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromAccountLayout == null) {
        break missingId;
      }
      FromAccountViewBinding binding_fromAccountLayout = FromAccountViewBinding.bind(fromAccountLayout);

      id = R.id.loanDetailsRepaymentAmount;
      TextView loanRepaymentAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loanRepaymentAmount == null) {
        break missingId;
      }

      id = R.id.loanDetailsRepaymentAmountLayout;
      LinearLayout loanRepaymentAmountLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loanRepaymentAmountLayout == null) {
        break missingId;
      }

      // mainView is a child found by id, unlike the root, which is never searched for and only
      // cast at the end.
      id = R.id.mainView;
      ScrollView mainView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.radio_button_row_layout;
      View radioButtonRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRow == null) {
        break missingId;
      }
      LoanRepaymentOptionsBinding binding_radioButtonRow = LoanRepaymentOptionsBinding.bind(radioButtonRow);

      id = R.id.repayButton;
      Button repayButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (repayButton == null) {
        break missingId;
      }

      id = R.id.toAccountAmountText;
      TextView toAccountAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toAccountAmount == null) {
        break missingId;
      }

      id = R.id.toAccountName;
      TextView toAccountName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toAccountName == null) {
        break missingId;
      }

      id = R.id.toNrbText;
      TextView toNrbText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toNrbText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups and nested binds succeeded; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new LoanRepaymentBinding((FrameLayout) rootView, blockFundsSwitch, calendar,
          binding_currenciesLayout, binding_errorLayout, binding_fromAccountLayout,
          loanRepaymentAmount, loanRepaymentAmountLayout, mainView, binding_progressLayout,
          binding_radioButtonRow, repayButton, toAccountAmount, toAccountName, toNrbText);
    }
    // id still holds the resource id of the lookup that returned null, because each step assigns
    // it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
