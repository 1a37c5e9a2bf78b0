/*
 * Shows a form for repaying a credit card and keeps it in sync with an activity-shared view model.
 * Every emitted state is re-applied to all sections of the form, and user input goes back to the
 * view model as calls: the account and the amount come back from other activities, the date from a
 * picker, and the title from a text watcher. The view model then emits new state. On view creation
 * the back handler, offer button and observers are installed before loading starts, and a success
 * event navigates to the summary screen.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.accounts.choose.AccountChooseActivity
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import app.binding.TransferFormBinding
import java.time.ZoneId
import java.util.Date
import java.util.GregorianCalendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.cards.card.repayment.CreditSolmeTraState as RepaymentViewState

internal class CreditSolmeTraFragment :
    BaseFragmentKt(R.layout.fragment_transfer_credit_card_repayment) {

    private val args by navArgs<CreditSolmeTraFragmentArgs>()
    /**
     * The view model is scoped to the host activity and built with the card from the navigation
     * arguments, so other fragments of the same activity share its state until the activity's
     * store is cleared.
     */
    private val viewModel by sharedViewModel<CreditSolmeTraViewModel> {
        parametersOf(args.card, requireContext())
    }

    /**
     * This is registered when the fragment is constructed, as the Activity Result API requires. A
     * cancelled result, or one without the account extra, leaves the view model untouched.
     */
    private val accountChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val account = result.data
                ?.getSerializableExtra("ACCOUNT_EXTRA_RESULT") as AccountData?
            account?.let { viewModel.onAccountChoose(it) }
        }
    }

    /**
     * This works the same way as the account launcher, but reads an Amount and hands it to the
     * view model as the chosen repayment amount.
     */
    private val repaymentAmountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val amount = result.data
                ?.getSerializableExtra("AMOUNT_EXTRA_RESULT") as Amount?
            amount?.let { viewModel.onAmountChoose(it) }
        }
    }

    private val binding: TransferFormBinding by FragmentViewBindingProperty(TransferFormBinding::bind)

    /**
     * This keeps the watcher from the previous render so setupTitle can detach it before rewriting
     * the text. Without that, setText would echo back to the view model, and watchers would pile
     * up with each state.
     */
    private var titleWatcher: TextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to the view lifecycle, so it goes away with the view. Clearing the
        // activity's whole ViewModelStore discards the shared view model, and a later visit then
        // starts from fresh state.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                // Drop the activity-scoped view models before leaving the flow
                requireActivity().viewModelStore.clear()
                findNavController().popBackStack()
            }

        setupOfferButton()
        observeViewModel()
        loadData()
    }

    private fun loadData() {
        viewModel.loadData()
    }

    private fun observeViewModel() {
        // Each emission re-runs every setup step, so click listeners are reinstalled and capture
        // the newest state, such as the account list and the repayment options. The button step
        // runs after the amount, account and title steps because its enabled check reads the views
        // those steps just wrote.
        viewModel.viewState
            .observe(
                viewLifecycleOwner,
                Observer { state ->
                    binding.apply {
                        updateLoader(state)

                        contentView.isVisible = state.contentVisible

                        setupError(this, state)
                        setupCardInfo(this, state)
                        setupFromAccount(this, state)
                        setupAmount(this, state)
                        setupPaymentDate(this, state)
                        setupTitle(this, state)
                        setupRepaymentButton(this)
                        setupEmptyAccounts(this, state)

                    }
                }
            )
        viewModel.viewEvent.addObserver(
            viewLifecycleOwner,
            Observer {
                // Only this event is acted on; any other event is ignored here.
                if (it == LoanRepaymentOther.INSTANCE) {
                    navigateToSuccess()
                }
            }
        )
    }

    private fun setupEmptyAccounts(binding: TransferFormBinding, viewState: RepaymentViewState) {
        binding.emptyAccountsView.root.isVisible = viewState.emptyAccountsViewVisible
    }

    private fun setupError(binding: TransferFormBinding, viewState: RepaymentViewState) {
        binding.errorView.apply {
            root.isVisible = viewState.errorVisible

            // The message is the same for every failure, and retry simply repeats the initial
            // load.
            dataErrorText.setText(R.string.error_unknown_error)
            retryButton.setOnClickListener {
                loadData()
            }
        }
    }

    private fun setupFromAccount(binding: TransferFormBinding, viewState: RepaymentViewState) {
        val chosenAccount = viewState.chosenAccount
        // With no account chosen the labels keep their old text. An empty number label keeps the
        // pay button disabled. A chosen account whose funds are null throws here.
        if (chosenAccount !== null) {
            binding.fromAccountCard.fromAccountName.text = chosenAccount.name
            binding.fromAccountCard.fromNrbText.text = FinanceFormat.createNrbFormat()
                .format(chosenAccount.number)
            binding.fromAccountCard.fromAccountAmountText.text =
                chosenAccount.funds!!.formatAmount()
        }
        binding.fromAccountCard.root.setOnClickListener {
            accountChooserLauncher.launch(
                AccountChooseActivity.buildIntent(requireContext(), viewState.accounts)
            )
        }
    }

    private fun setupOfferButton() {
        binding.emptyAccountsView.fillApplicationButton.setModule(Module.OFFER)
        binding.emptyAccountsView.fillApplicationButton.setOnClickListener {
            Intent(requireContext(), OffersForGroupListActivity::class.java).also { offersForGroupList ->
                offersForGroupList.putExtra(
                    "extraOfferGroup",
                    Group.ACCOUNT as Parcelable
                )
            }.also { startActivity(it) }
        }
    }

    private fun updateLoader(state: RepaymentViewState) {
        when {
            state.loaderVisible -> showLoader()
            else -> removeLoader()
        }
    }

    private fun setupRepaymentButton(binding: TransferFormBinding) {
        binding.nextButton.setOnClickListener { viewModel.prepareRepayment() }
        refreshPayButtonState()
    }

    private fun setupPaymentDate(binding: TransferFormBinding, viewState: RepaymentViewState) {
        // The picker's starting date is parsed back from this displayed text. Whatever
        // formatDateStyleI writes must therefore be accepted by Formatter.parseLongDate, or the
        // click fails.
        binding.repaymentDateLayout.editText!!.setText(formatDate(viewState.paymentDate))
        binding.repaymentDateView.setOnClickListener {

            val date = Formatter.parseLongDate(binding.repaymentDateLayout.editText!!.text.toString())
                .toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDate()

            // Both the dialog and GregorianCalendar count months from zero, while LocalDate counts
            // from one. For 15 March, monthValue 3 is passed as 2, and picking 20 April returns
            // month 3, which builds 20 April at local midnight.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.onDateChange(GregorianCalendar(year, month, day).time)
            }, date.year, date.monthValue - 1, date.dayOfMonth)
                .apply {
                    // Days before today cannot be picked. The minimum is the current instant, not
                    // the start of the day.
                    datePicker.setMinDate(System.currentTimeMillis())
                }
                .show()
        }
    }

    private fun setupTitle(binding: TransferFormBinding, viewState: RepaymentViewState) {
        // The previous watcher is removed first so the programmatic setText below does not report
        // the title as a user edit.
        titleWatcher?.let { binding.transferTitleView.editText!!.removeTextChangedListener(it) }
        binding.transferTitleView.editText!!.setText(viewState.paymentTitle)
        val watcher =
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke updates the view model and re-evaluates the pay button at
                    // once, without waiting for a new state.
                    viewModel.onTitleChange(s)
                    refreshPayButtonState()
                }
            }
        titleWatcher = watcher
        binding.transferTitleView.editText!!.addTextChangedListener(watcher)
    }

    private fun navigateToSuccess() {
        findNavController().navigate(CreditSolmeTraDirections.toCreditSolmeTraSummary())
    }

    private fun formatDate(date: Date): String {
        return Formatter.formatDateStyleI(date)
    }

    private fun setupCardInfo(binding: TransferFormBinding, state: RepaymentViewState) {
        binding.cardName.text = state.card.name
        binding.cardAccountNumber.text =
            FinanceFormat.createNrbFormat().format(state.card.accountNumber)
    }

    private fun setupAmount(binding: TransferFormBinding, state: RepaymentViewState) {
        // The field always mirrors the state, so a null amount leaves it without a formatted
        // value.
        binding.repaymentAmountLayout.editText!!.setText(state.paymentAmount?.formatAmount())

        when {
            // When both flags are set, the insufficient-funds message wins over the zero-amount
            // message.
            state.showPaymentAmountInsufficientFundsError -> {
                binding.repaymentAmountLayout.error = getString(R.string.lack_of_funds)
            }
            state.showPaymentAmountIsZeroError -> {
                binding.repaymentAmountLayout.error = getString(R.string.error_amount_zero)
            }
            else -> {
                // Clearing the error to null matters because refreshPayButtonState treats any
                // non-null error as blocking.
                binding.repaymentAmountLayout.error = null
                binding.repaymentAmountLayout.isErrorEnabled = false
            }
        }

        binding.repaymentAmountView.setOnClickListener {
            // The options are taken from the state captured at render time. Tapping before the
            // state carries repayment options throws.
            repaymentAmountLauncher.launch(
                RepaymentAmountChooseActivity.createIntent(requireContext(), state.repaymentOptions!!)
            )
        }
    }

    private fun refreshPayButtonState() {
        // The button is enabled only when all four checks pass. For example, with no amount error,
        // an amount, the title "Spłata" and a shown source account number, it is enabled; deleting
        // the title turns it off on the next keystroke.
        binding.nextButton.isEnabled = binding.repaymentAmountLayout.error == null &&
                binding.repaymentAmountLayout.editText!!.text.isNotEmpty() &&
                binding.transferTitleView.editText!!.text.isNotEmpty() &&
                binding.fromAccountCard.fromNrbText.text.isNotEmpty()
    }
}
