/*
 * Drives a loan installment repayment screen whose state lives entirely in the view model, built
 * from the loan id, source account number and transaction date passed in navigation arguments. The
 * fragment draws each emitted ViewState and forwards every user input (retry, account chooser,
 * calendar, block-funds switch, radio rows, repay button) to the view model. Each ViewEvent
 * becomes one of four actions: opening the account picker, going to the summary, handling an error
 * or showing a violations dialog. A chosen account returns through the activity result launcher
 * and goes back to the view model.
 */
package com.melsavia.bankpocztowy.loan.installment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.loan.installment.LoanInstallmentRepaymentViewModel.ViewEvent
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.LoanRepaymentBinding as FragmentLoanInstallmentRepaymentBinding
import errors.ErrorHandler
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class LoanInstallmentRepaymentFragment :
    BaseFragmentKt(R.layout.fragment_loan_installment_repayment) {

    private val binding: FragmentLoanInstallmentRepaymentBinding by FragmentViewBindingProperty(
        FragmentLoanInstallmentRepaymentBinding::bind
    )

    private val navArgs: LoanInstallmentRepaymentFragmentArgs by navArgs()

    /**
     * Koin parameters are positional, so the order loanId, fromAccountNrb, transactionDate must
     * match the view model's constructor definition.
     */
    private val viewModel: LoanInstallmentRepaymentViewModel by viewModel {
        parametersOf(navArgs.loanId, navArgs.fromAccountNrb, navArgs.transactionDate)
    }

    /**
     * Violations found by the error handler are routed back into the view model instead of being
     * displayed here.
     */
    private val errorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                onViolation = viewModel::showViolations
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners(binding)

        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            applyViewState(binding, state)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    // Passes the account picked in ChooseAccountActivity to the view model
    private val accountPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled or failed picks are ignored, leaving the current account in place.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras?.also { extras ->
                    val result: Account? =
                        if (AndroidVersion.isAndroidTiramisu()) {
                            // The typed getSerializable overload only exists from API 33. Older
                            // versions use the untyped call, where a value of the wrong type
                            // becomes null and is ignored.
                            extras.getSerializable("ACCOUNT", Account::class.java)
                        } else {
                            extras.getSerializable("ACCOUNT") as? Account
                        }
                    result?.let { viewModel.onAccountChosen(it) }
                }
            }
        }

    private fun applyViewState(
        binding: FragmentLoanInstallmentRepaymentBinding,
        state: LoanInstallmentRepaymentViewModel.ViewState
    ) {
        binding.progressLayout.progressContainer.isVisible = state.loadingVisible

        binding.errorLayout.dataErrorContainer.isVisible = state.errorVisible

        binding.mainView.isVisible = state.mainViewVisible

        // Details are bound only while the main view is shown, because bindLoanDetails requires
        // both loan and account, which may still be null during loading or error states.
        if (state.mainViewVisible)
            bindLoanDetails(binding, state)
    }

    private fun bindLoanDetails(
        binding: FragmentLoanInstallmentRepaymentBinding,
        state: LoanInstallmentRepaymentViewModel.ViewState
    ) {
        // Throws IllegalArgumentException if the view model marks the main view visible without a
        // loaded loan or account.
        val loanDetails = requireNotNull(state.loan)
        val accountDetails = requireNotNull(state.account)

        with(binding) {
            fromAccountLayout.apply {
                // A missing balance shows as empty text rather than "null".
                fromAccountAmountText.text = accountDetails.funds?.formatWithCurrency().orEmpty()

                fromNrbText.text = Formatter.formatAccountNumber(accountDetails.number)

                fromAccountName.text = accountDetails.name
            }

            toAccountName.text = loanDetails.name
            toNrbText.text = Formatter.formatAccountNumber(loanDetails.nrb)
            toAccountAmount.text = loanDetails.capitalLeft?.formatWithCurrency().orEmpty()

            loanRepaymentAmount.text = loanDetails.nextInstallment?.formatWithCurrency().orEmpty()
            // The single installment amount and the arrears radio group are mutually exclusive.
            // When arrearsVisible is true, the amount row hides and contentLayout shows.
            loanRepaymentAmountLayout.isVisible = !state.arrearsVisible
            radioButtonRow.apply {
                repaymentRemainingArrearAmount.text = loanDetails.arrears?.formatWithCurrency().orEmpty()
                repaymentRemainingRepaymentArrearsAmount.text =
                    loanDetails.installmentArrears?.formatWithCurrency().orEmpty()
                // Radio states always come from the view model. Clicks on the layers only notify
                // it, so a click has no visible effect until a new state arrives.
                radioButtonRepayment.isChecked = state.radioButtonRepaymentChecked
                radioButtonRepaymentAndArrears.isChecked = state.radioButtonRepaymentAndArrearsChecked
                contentLayout.isVisible = state.arrearsVisible
            }

            blockFundsSwitch.apply {
                isVisible = state.blockFundsVisible
                // Setting isChecked programmatically fires the listener from setupListeners
                // whenever the value changes, so the view model can receive back the value it just
                // supplied.
                isChecked = state.blockFunds
            }
            calendar.setDate(state.transactionUtilDate)
            calendar.setCrossEnabled(state.calendarEnabled)

            currenciesLayout.apply {
                foreignCurrencyLayout.isVisible = state.currencyContainerVisible
                foreignCurrencyProgressBar.isVisible = state.currencyLoadingVisible
                // isInvisible keeps the container's space in the layout while hidden, so the
                // currency block does not jump when its content loads.
                foreignCurrencyContentContainer.isInvisible =
                    state.currencyContentContainerInvisible
                // A null converted amount sets null text, which clears the field.
                convertedAmount.text =
                    state.crossCurrencyConvertedAmount?.formatWithCurrency()
                foreignCurrencyExchangeRate.text = state.crossCurrencyExchangeRateText.orEmpty()
            }
        }
    }

    private fun setupListeners(binding: FragmentLoanInstallmentRepaymentBinding) {
        binding.errorLayout.apply {
            // The error view always shows the same generic message, whatever the failure was.
            errorMessage.setText(R.string.error_unknown_error)

            retryButton.setOnClickListener {
                // Retry simply reruns the initial load, which produces new loading, error or main
                // states.
                viewModel.loadInitialData()
            }
        }

        binding.fromAccountLayout.chooseTypeContainer.setOnClickListener {
            viewModel.showAccountChooser()
        }

        // The calendar's callback arguments are passed straight through to the view model.
        binding.calendar.setOnDateChangeListener(viewModel::onCalendarDateChanged)

        binding.blockFundsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onBlockFundsCheckedChanged(isChecked)
        }

        binding.radioButtonRow.apply {
            repaymentLayer.setOnClickListener { viewModel.onRepaymentClick() }
            repaymentAndArrearsLayer.setOnClickListener {
                viewModel.onRepaymentAndArrearsClick()
            }
        }

        binding.repayButton.setOnClickListener { viewModel.onRepayButtonClick() }
    }

    private fun onViewEvent(event: LoanInstallmentRepaymentViewModel.ViewEvent) {
        when (event) {
            is ViewEvent.GoToChooseAccounts -> {
                // The accounts go out under "ACCOUNTS_LIST" and the choice is read back under
                // "ACCOUNT". Both keys must match what ChooseAccountActivity reads and writes.
                accountPickerLauncher.launch(
                    Intent(requireContext(), ChooseAccountActivity::class.java)
                        .putExtra("ACCOUNTS_LIST", event.accounts)
                )
            }

            is ViewEvent.GoToInstallmentRepaymentSummary -> {
                // The summary destination receives the loan, account and repayment result carried
                // by the event.
                NavHostFragment.findNavController(this).navigate(
                    LoanInstallmentRepaymentFragmentDirections.actionToSummary(
                        loan = event.loan,
                        account = event.account,
                        result = event.result,
                    )
                )
            }

            is ViewEvent.RepayError -> {
                // The error handler was built with the violations callback, so validation failures
                // may come back through the view model as ShowViolationsMessage.
                errorPresenter.handleError(requireContext(), event.throwable)
            }

            is ViewEvent.ShowViolationsMessage -> {
                // Shows the violation text in a dialog with a single OK button.
                DialogUtils.showStringOkDialog(
                    requireContext(),
                    event.message,
                    R.string.ok_text,
                    null
                )
            }
        }
    }
}
