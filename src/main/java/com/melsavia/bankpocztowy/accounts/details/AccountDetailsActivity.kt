/*
 * Shows the details of one account or savings product and lets the user act on it. The product id,
 * mode, reload flag and target fragment come from intent extras and go to a Koin-built view model,
 * whose view state and one-off events this activity observes. Each Success state rebinds every
 * detail view and replaces the options-menu provider; menu picks and button taps go back to the
 * view model. Navigation events become activity starts or finish(), and back presses go to the
 * view model instead of closing the screen directly. The companion start writes the same extra
 * keys that the view model factory reads.
 */
package com.melsavia.bankpocztowy.accounts.details

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import app.binding.AccountDetailsBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.accounts.common.model.formatAccountName
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsViewModel.ViewEvent
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsViewModel.ViewState
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsViewModel.ViewState.Error
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsViewModel.ViewState.Loading
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsViewModel.ViewState.Success
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.holds.QualaLiaActivity
import com.melsavia.bankpocztowy.savings.close.SavingsCloseActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.SendNrbActivity
import com.melsavia.bankpocztowy.ui.activity.interest.view.SavingsInterestRateActivity
import com.melsavia.bankpocztowy.ui.activity.modifyname.AccountModifyNameActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingWithAimActivity
import com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadModifyActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import text.toText
import app.util.AndroidVersion.isAndroidTiramisu

class AccountDetailsActivity : BaseActivityKt() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, which holds only because the binding is touched on
     * the main thread. The first access is setContentView in onCreate, so every later binder sees
     * the same inflated views.
     */
    private val binding: AccountDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountDetailsBinding.inflate(layoutInflater)
    }

    // Parameters: product id, mode, reload flag and the fragment to return to, all taken from the intent
    @Suppress("DEPRECATION")
    private val viewModel: AccountDetailsViewModel by viewModel {
        // parametersOf is positional, so the view model definition gets its values in exactly this
        // order: id, mode, flag, fragment. requireNotNull throws IllegalArgumentException on first
        // viewModel access (the observers in onCreate) when PRODUCT_ID is absent, so every caller
        // must supply it.
        parametersOf(
            requireNotNull(intent.getStringExtra("PRODUCT_ID")),
            if (isAndroidTiramisu()) {
                intent.getSerializableExtra("MODE", AccountDetailsMode::class.java)
            } else {
                intent.getSerializableExtra("MODE") as? AccountDetailsMode
            },
            intent.getBooleanExtra("RELOAD_MAIN_SCREEN_ON_BACK_PRESSED", false),
            if (isAndroidTiramisu()) {
                intent.getSerializableExtra("DISPLAY_FRAGMENT", MainScreenActivity.DisplayFragment::class.java)
            } else {
                intent.getSerializableExtra("DISPLAY_FRAGMENT") as? MainScreenActivity.DisplayFragment
            },
        )
    }
    /**
     * Keeps the provider added for the latest Success state so renderState can remove it before
     * adding its replacement. It is null until the first Success.
     */
    private var menuProvider: MenuProvider? = null
    /**
     * Created as a property initializer so the launcher is registered before the activity is
     * STARTED, as the Activity Result API requires. Only RESULT_OK leads to a reload; a cancelled
     * name edit leaves the shown data untouched.
     */
    private val modifyNameLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { it: ActivityResult ->
            if (it.resultCode == RESULT_OK) {
                it.data
                // Re-enables reloading and fetches again, so the new name arrives as a fresh
                // Success state and is bound through renderState.
                viewModel.enableReloadAndLoad()
            }
        }

    /**
     * The content view and toolbar are set up before the observers, so the first state LiveData
     * delivers on start finds its views and menu host ready. The listeners are attached once here
     * and stay valid across state changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpToolbar()
        setUpListeners(binding)
        // Each emitted state is rendered in full, so a retry or reload replaces everything shown
        // before.
        viewModel.viewState.observe(this) { state ->
            renderState(binding, state)
        }
        // Events are handled by onViewEvent; this is the only path by which the view model opens
        // other screens or closes this one.
        viewModel.viewEvent.observe(this) { event ->
            onViewEvent(event)
        }
        // While this callback is registered, the system back action no longer finishes the
        // activity by itself. The screen closes only when the view model answers with GoBack or
        // opens a main-screen fragment.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    /**
     * Shared by the copy button and the copyNrb menu item. The activity is passed as the context
     * the view model uses for copying.
     */
    private fun copyNrbToClipboard() {
        viewModel.copyAccountNumber(this)
    }

    /**
     * Order matters because the binders write to some of the same views. bindAccountFields fills
     * the generic fields, the two savings binders then hide or overwrite some of them, and the
     * block below finally sets the account-name text. For example, the with-aim binder hides
     * accountNameValueText after bindAccountFields may have shown it.
     */
    private fun bindAccountDetails(binding: AccountDetailsBinding, state: Success) {
        bindTransferLimits(binding, state)
        bindAccountFields(binding, state)
        bindSavingWithAimState(binding, state)
        bindSavingWithoutAimState(binding, state)

        binding.apply {
            // Overwrites the account.name text set in bindAccountFields, so this view always ends
            // with the formatAccountName result, whatever the type.
            accountNameValueText.text = formatAccountName(state.model)

            bindOwners(binding, state)
            relatedAccountLabelText.isVisible = state.relatedAccountVisible
            relatedAccountValueText.isVisible = state.relatedAccountVisible
            val savingData = state.model.savingData
            // The text is set even when the related-account views are hidden. A null savingData
            // passes a null number to the formatter.
            relatedAccountValueText.text = Formatter.formatAccountNumber(savingData?.mainAccountNrb)
        }
    }

    /**
     * The first block runs only for account or VAT types and hides the currency and open-date
     * pairs for them. The second block runs for every type and drives the transfer button,
     * overdraft, VAT link, successor and representative views.
     */
    private fun bindAccountFields(
        binding: AccountDetailsBinding,
        state: Success,
    ) {
        if (state.isAccountOrVatType) {
            binding.apply {
                accountNameTitleValueText.isVisible = state.accountNameVisible
                accountNameValueText.isVisible = state.accountNameVisible
                accountNameTitleValueText.text = state.model.account.name
                accountNameValueText.text = state.model.account.name
                fundsValueText.isVisible = state.fundsVisible
                fundsValueLabel.isVisible = state.fundsVisible
                currencyValueText.isVisible = state.currencyCodeVisible
                balanceValueText.isVisible = state.balanceVisible
                accountNumberContainer.isVisible = state.nrbVisible
                interestRateValueText.isVisible = state.interestRateVisible
                interestRateLabelText.isVisible = state.interestRateVisible
                holdsValueText.text = state.holdsValueText
                accountCurrencyLabelText.isVisible = false
                accountCurrencyValueText.isVisible = false
                openDateLabelText.isVisible = false
                openDateValueText.isVisible = false

                // Null amounts become empty strings rather than the text "null"; the same pattern
                // is used for every optional value below.
                fundsValueText.text = (state.model.account.funds?.formatWithCurrency() ?: "")
                currencyValueText.text = (state.model.account.currencyCode ?: "")
                balanceValueText.text = (state.model.account.balance?.formatNumber() ?: "")
                accountNumberValueText.text = Formatter.formatAccountNumber(state.model.account.number)
                interestRateValueText.text = Formatter.formatPercent(state.model.account.interestRate)
            }
        }

        binding.apply {
            makeTransferButton.isVisible = state.makeTransferButtonVisible
            fundsBlockedView.isVisible = state.fundsBlockedViewVisible
            debitAssignedLabelText.isVisible = state.debitAssignedValueVisible
            debitAssignedValueText.isVisible = state.debitAssignedValueVisible
            // Both overdraft values come from account.overdraft: overdraft is the assigned amount
            // and left is the available one. Either view shows "" when the overdraft object is
            // null.
            debitAssignedValueText.text = (state.model.account.overdraft?.overdraft?.formatNumber() ?: "")
            debitAvailableLabelText.isVisible = state.debitAvailableValueVisible
            debitAvailableValueText.isVisible = state.debitAvailableValueVisible
            debitAvailableValueText.text = (state.model.account.overdraft?.left?.formatNumber() ?: "")
            relatedVatAccountBalanceLabelText.isVisible = state.relatedVatAccountBalanceValueVisible
            relatedVatAccountBalanceValueText.isVisible = state.relatedVatAccountBalanceValueVisible
            // The related VAT account fields read from account.vatAccount, so a null VAT account
            // leaves both the balance and the number empty even if their flags are set.
            relatedVatAccountBalanceValueText.text = (state.model.account.vatAccount?.funds?.formatNumber() ?: "")
            relatedVatAccountNrbLabelText.isVisible = state.relatedVatAccountNrbValueVisible
            relatedVatAccountNrbValueText.isVisible = state.relatedVatAccountNrbValueVisible
            relatedVatAccountNrbValueText.text =
                Formatter.formatAccountNumber(state.model.account.vatAccount?.number)

            // The succesor spelling matches the layout ids and must stay as written.
            succesorLabelText.isVisible = state.successorVisible
            succesorValueText.isVisible = state.successorVisible

            succesorValueText.text = (state.model.account.accountHolder ?: "")
            // When a successor is shown, both name views switch from the raw account.name set
            // above to formatAccountName. The title view keeps this value, while
            // accountNameValueText is set again in bindAccountDetails.
            if (state.successorVisible) {
                formatAccountName(
                        state.model
                    ).apply {
                        accountNameTitleValueText.text = this
                        accountNameValueText.text = this
                    }
            }
            representativeLabelText.isVisible = state.representativeVisible
            representativeValueText.isVisible = state.representativeVisible
            // Only the first representative name is shown. A null or empty list gives an empty
            // text.
            representativeValueText.text = (state.model.account.representativesNames?.firstOrNull() ?: "")

            statutoryRepresentativeLabelText.isVisible = state.statutoryRepresentativeVisible
            statutoryRepresentativeValueText.isVisible = state.statutoryRepresentativeVisible
            statutoryRepresentativeValueText.text = (state.model.account.statutoryRepresentativesNames?.firstOrNull() ?: "")
        }
    }

    /**
     * Each label/value pair is shown or hidden by one flag, and the texts are assigned even when
     * hidden. The savings texts are resolved with toText against this activity.
     */
    private fun bindTransferLimits(
        binding: AccountDetailsBinding,
        state: Success,
    ) {
        binding.automaticTransferLayout.isVisible = state.automaticTransferLayoutVisible
        binding.savingsOnTransferLabel.isVisible = state.savingsOnTransferVisible
        binding.savingsOnTransferText.isVisible = state.savingsOnTransferVisible
        binding.savingsOnTransferText.text = state.model.savingsTransferText.toText(this@AccountDetailsActivity)
        binding.savingsOnCardTransactionLabel.isVisible = state.savingsOnCardVisible
        binding.savingsOnCardTransactionText.isVisible = state.savingsOnCardVisible
        binding.savingsOnCardTransactionText.text = state.model.savingsCardText.toText(this@AccountDetailsActivity)
        binding.maximumTransferAmountLabel.isVisible = state.maxTransferAmountVisible
        binding.maximumTransferAmountText.isVisible = state.maxTransferAmountVisible
        // The maximum load amounts are already strings in the model, so they are assigned
        // directly, with null turned into "".
        binding.maximumTransferAmountText.text = state.model.maxLoadAmountForTransferText ?: ""
        binding.maximumCardAmountLabel.isVisible = state.maxCardAmountVisible
        binding.maximumCardAmountText.isVisible = state.maxCardAmountVisible
        binding.maximumCardAmountText.text = state.model.maxLoadAmountForCardText ?: ""
        binding.balanceOnConnectedAccountLabel.isVisible = state.balanceOnConnectedAccountVisible
        binding.balanceOnConnectedAccountText.isVisible = state.balanceOnConnectedAccountVisible
        // The connected-account balance is savingData.limitAmount, formatted as a number. A null
        // savingData or limitAmount leaves the text empty.
        binding.balanceOnConnectedAccountText.text = state.model.savingData
            ?.limitAmount
            ?.formatNumber() ?: ""
    }

    private fun bindOwners(
        binding: AccountDetailsBinding,
        state: Success,
    ) {
        // Each non-blank co-owner adds a label view and a value view to the emptied container, so a
        // reload lists each once. Blank names are skipped. The container is shown only once at
        // least one name has been added, and a null list adds nothing.
        binding.apply {
            // The main owner is set directly; only co-owners are built dynamically below.
            ownerValueText.text = state.model.account.owner
            val accountCoOwners = state.model.account.coOwnersNames
            coOwnersContainer.removeAllViews()
            accountCoOwners?.forEach { coOwner ->
                if (coOwner.isNotBlank()) {
                    coOwnersContainer.addView(
                        layoutInflater.inflate(
                            R.layout.coowner_label_text_view,
                            null,
                            false,
                        ),
                    )
                    coOwnersContainer.addView(
                        layoutInflater
                            .inflate(
                                R.layout.coowner_value_text_view,
                                null,
                                false,
                            ).also { coOwnerView ->
                                coOwnerView.findViewById<TextView>(
                                    R.id.coOwnerValue,
                                )?.text = coOwner
                            },
                    )
                    coOwnersContainer.isVisible = true
                }
            }
        }
    }

    /**
     * Returns without touching any view unless the state is in the with-aim mode. Otherwise it
     * swaps the generic card for the aim card and fills the aim, raised-funds and status views.
     */
    private fun bindSavingWithAimState(
        binding: AccountDetailsBinding,
        state: Success,
    ) {
        if (!state.isInWithAimState) return
        binding.apply {
            accountNameValueText.isVisible = false
            accountNameLabelText.isVisible = false
            openDateValueText.isVisible = false
            openDateLabelText.isVisible = false

            // An inactive account shows its currency and hides the interest rate and the copy
            // button. An active one shows the interest rate and hides the currency pair.
            if (state.model.isAccountNotActive()) {
                accountCurrencyValueText.text = (state.model.account.currencyCode ?: "").toString()
                interestRateValueText.isVisible = false
                interestRateLabelText.isVisible = false
                copyNrb.isVisible = false
            } else {
                interestRateValueText.text = Formatter.formatPercent(
                    state.model.account.interestRate,
                )
                accountCurrencyValueText.isVisible = false
                accountCurrencyLabelText.isVisible = false
            }
            accountNumberValueText.text = Formatter.formatAccountNumber(state.model.account.number)
            accountWithoutAimLayoutCard.isVisible = false
            accountWithAimLayoutCard.isVisible = true
            // Every aim value is read through the nullable savingData.saving.aim chain, so a
            // missing level yields an empty name or amount. The date is passed to formatDMY as it
            // is.
            aimNameTitleValueText.text = (state.model.savingData?.saving?.aim?.aimName ?: "").toString()
            aimAchieveDateValueText.text = DateFormatter.formatDMY(
                state.model.savingData?.saving?.aim?.aimDate,
            )
            aimAmountValueText.text = (state.model.savingData?.saving?.aim?.aimAmount?.formatNumber() ?: "")
            // The raised and remaining amounts are hidden for inactive accounts. For active ones
            // they come from account funds and aimLeftAmount.
            if (state.model.isAccountNotActive()) {
                aimFundsRaisedLayout.isVisible = false
                aimFundsRaisedValueText.isVisible = false
                aimAmountToAchieveLayout.isVisible = false
                aimAmountToAchieveValueText.isVisible = false
            } else {
                aimFundsRaisedValueText.text = (state.model.account.funds?.formatNumber() ?: "")
                aimAmountToAchieveValueText.text = (state.model.savingData?.saving?.aim?.aimLeftAmount?.formatNumber() ?: "")
            }
            statusLayoutCard.isVisible = state.statusTextVisible
            statusText.isVisible = state.statusTextVisible

            // statusText holds a string resource id that getString resolves; null gives an empty
            // status.
            statusText.text = (state.model.statusText?.let { getString(it) } ?: "")

            statusIcon.isVisible = state.statusIconVisible
            // statusIcon and statusColor are resource ids. When either is null, setImageDrawable
            // or the tint assignment is skipped, so the icon keeps whatever drawable or tint it
            // had before.
            state.model
                .statusIcon
                ?.let {
                    ContextCompat.getDrawable(
                        this@AccountDetailsActivity,
                        it,
                    )
                }?.run { statusIcon.setImageDrawable(this) }
            state.model
                .statusColor
                ?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@AccountDetailsActivity,
                            it,
                        ),
                    )
                }?.run { statusIcon.imageTintList = this }
        }
    }

    /**
     * Runs only in the without-aim mode. An inactive account hides the regular card and shows the
     * status block. An active one refills the standard fields, adding the open date.
     */
    private fun bindSavingWithoutAimState(
        binding: AccountDetailsBinding,
        state: Success,
    ) {
        if (!state.isInWithoutAimState) return

        if (state.model.isAccountNotActive()) {
            binding.apply {
                accountWithoutAimLayoutCard.isVisible = false
                statusWithoutAimLayout.isVisible = state.statusTextVisible
                statusWithoutAimText.isVisible = state.statusTextVisible

                statusWithoutAimText.text = (state.model.statusText?.let { getString(it) } ?: "")

                statusWithoutAimIcon.isVisible = state.statusIconVisible
                state.model
                    .statusIcon
                    ?.let {
                        ContextCompat.getDrawable(
                            this@AccountDetailsActivity,
                            it,
                        )
                    }?.run { statusWithoutAimIcon.setImageDrawable(this) }
                // Unlike the with-aim binder, the tint here is always warning_background; the
                // model's statusColor is not used.
                statusWithoutAimIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@AccountDetailsActivity,
                            R.color.warning_background,
                        ),
                    )
                // Only the currency label is made visible here; the value text is filled, but its
                // visibility is left as the earlier binders set it.
                accountCurrencyLabelText.isVisible = true
                accountCurrencyValueText.text = (state.model.account.currencyCode ?: "")
                accountNumberContainer.isVisible = false
                openDateLabelText.isVisible = false
                openDateValueText.isVisible = false
                interestRateLabelText.isVisible = false
                interestRateValueText.isVisible = false
            }
        } else {
            // Repeats the field fills from bindAccountFields, because that block runs only for
            // account or VAT types, and adds the open date from startDate.
            binding.apply {
                accountNameTitleValueText.text = state.model.account.name
                fundsValueText.text = (state.model.account.funds?.formatWithCurrency() ?: "")
                currencyValueText.text = (state.model.account.currencyCode ?: "")
                balanceValueText.text = (state.model.account.balance?.formatNumber() ?: "")
                accountNumberValueText.text = Formatter.formatAccountNumber(state.model.account.number)
                openDateValueText.text = DateFormatter.formatDMY(state.model.account.startDate)
                interestRateValueText.text = Formatter.formatPercent(state.model.account.interestRate)

                // Hides the separate currency pair, since the currency already appears in
                // currencyValueText.
                accountCurrencyValueText.isVisible = false
                accountCurrencyLabelText.isVisible = false
            }
        }
    }

    /**
     * setupToolbar and setNavigationUp come from BaseActivityKt. The title is the same for every
     * product type.
     */
    private fun setUpToolbar() {
        setupToolbar()
        setNavigationUp(true)
        title = resources.getString(R.string.title_details)
    }

    private fun setUpListeners(binding: AccountDetailsBinding) {
        // The error view always shows the unknown-error text, whatever caused the Error state.
        // Retry asks the view model to reload, which will emit Loading and then Success or Error
        // again.
        binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
        binding.errorView.retryButton.setOnClickListener {
            viewModel.reload()
        }
        // The button and the makeTransfer menu item call the same view model action.
        binding.makeTransferButton.setOnClickListener {
            viewModel.onTransferClicked()
        }
        binding.copyNrb.setOnClickListener { copyNrbToClipboard() }
    }

    /**
     * The provider captures this Success state, so its menu and visibility flags stay tied to the
     * state it was built from until renderState replaces it.
     */
    private fun createMenuProvider(state: Success): MenuProvider =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                // Clearing first matters because inflate appends items, and onCreateMenu can run
                // again on each invalidation.
                menu.clear()
                // The model picks the menu resource, so any item id may be absent from it. That is
                // why updateMenuVisibility looks each one up with a null-safe call.
                menuInflater.inflate(state.model.detailsMenuResId, menu)
                updateMenuVisibility(menu)
            }

            // Returns true for handled ids and false otherwise, so other providers and the
            // activity still get unknown items such as the toolbar up arrow. addMoney and
            // saverTransfer share the internal-transfer action.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.makeTransfer -> viewModel.onTransferClicked()
                    R.id.addMoney,
                    R.id.saverTransfer,
                    -> viewModel.onInternalTransferClicked()

                    R.id.modifyName -> viewModel.onModifyNameClicked()
                    R.id.closeAccount -> viewModel.onCloseSavingsClicked()
                    R.id.history -> viewModel.onHistoryClicked()
                    R.id.holds -> viewModel.onHoldsClicked()
                    R.id.sendNrb -> viewModel.onSendNrbClicked()
                    R.id.copyNrb -> copyNrbToClipboard()
                    R.id.interest -> viewModel.onInterestClicked()
                    R.id.modifySaver -> viewModel.onSavingsDetailsAction()
                    R.id.standingOrder -> viewModel.onStandingOrdersClicked()
                    R.id.addSaver -> viewModel.onSavingsDetailsClicked()
                    R.id.automaticTransfer -> viewModel.onSavingWithLoadClicked()
                    R.id.showRelatedVatAccountDetails -> viewModel.onVatAccountClicked()
                    R.id.loanApplication -> viewModel.onOverdraftOfferClicked()
                    R.id.historyRejected -> viewModel.onHistoryRejectedClicked()
                    else -> return false
                }
                return true
            }

            // Each flag applies only when the item exists in the inflated resource. Ids missing
            // from it are skipped silently.
            private fun updateMenuVisibility(menu: Menu) {
                menu.findItem(R.id.makeTransfer)?.isVisible = state.makeTransferMenuItemVisible
                menu.findItem(R.id.addMoney)?.isVisible = state.addMoneyMenuItemVisible
                menu.findItem(R.id.saverTransfer)?.isVisible = state.saverTransferMenuItemVisible
                menu.findItem(R.id.modifyName)?.isVisible = state.modifyNameMenuItemVisible
                menu.findItem(R.id.closeAccount)?.isVisible = state.closeAccountMenuItemVisible
                menu.findItem(R.id.history)?.isVisible = state.historyMenuItemVisible
                menu.findItem(R.id.holds)?.isVisible = state.holdsMenuItemVisible
                menu.findItem(R.id.sendNrb)?.isVisible = state.sendNrbMenuItemVisible
                menu.findItem(R.id.copyNrb)?.isVisible = state.copyNrbMenuItemVisible
                menu.findItem(R.id.interest)?.isVisible = state.interestMenuItemVisible
                menu.findItem(R.id.addSaver)?.isVisible = state.addSaverMenuItemVisible
                menu.findItem(R.id.modifySaver)?.isVisible = state.modifySaverMenuItemVisible
                menu.findItem(R.id.standingOrder)?.isVisible = state.standingOrderMenuItemVisible
                menu.findItem(R.id.automaticTransfer)?.isVisible = state.automaticTransferMenuItemVisible
                menu.findItem(R.id.loanApplication)?.isVisible = state.loanApplicationMenuItemVisible
                menu.findItem(R.id.showRelatedVatAccountDetails)?.isVisible =
                    state.showRelatedVatAccountDetailsMenuItemVisible
                menu.findItem(R.id.historyRejected)?.isVisible = state.historyRejectedMenuItemVisible
            }
        }

    /**
     * Turns each one-off event into navigation. Only GoBack finishes this activity; every other
     * branch starts another screen and leaves this one on the back stack.
     */
    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.GoBack -> finish()

            is ViewEvent.GoToTransfer ->
                MainScreenActivity.startTransfer(
                    this,
                    event.helper,
                    0,
                )

            is ViewEvent.GoToHolds -> {
                // Holds are opened by account id only.
                QualaLiaActivity.start(this, event.accountId)
            }

            is ViewEvent.GoToInternalTransfer -> {
                startActivity(
                    Intent(this, TransferInternalActivity::class.java)
                        .putExtra("TRANSFER_DATA", event.helper),
                )
            }

            is ViewEvent.GoToHistory ->
                MainScreenActivity.startHistory(
                    this,
                    event.accountId,
                )

            is ViewEvent.GoToInterest ->
                startActivity(
                    Intent(this, SavingsInterestRateActivity::class.java)
                        .putExtra("ACCOUNT", event.account as Parcelable),
                )

            is ViewEvent.GoToModifyAim ->
                startActivity(
                    Intent(this, SavingWithAimActivity::class.java)
                        .putExtra("SAVINGS DETAILS", event.savingsDetails),
                )

            is ViewEvent.GoToModifyName ->
                modifyNameLauncher.launch(
                    Intent(this, AccountModifyNameActivity::class.java)
                        .putExtra("ACCOUNT_ID", event.accountId)
                        .putExtra("ACCOUNT_NAME", event.accountName)
                        .putExtra("ACCOUNT_TYPE", event.accountType)
                        .putExtra("OPENED_FROM_DETAILS", true),
                )

            is ViewEvent.GoToSavingWithLoad ->
                startActivity(
                    Intent(this, SavingWithLoadModifyActivity::class.java)
                        .putExtra("SAVINGS DETAILS", event.savingsDetails),
                )

            is ViewEvent.GoToSavingsClose ->
                startActivity(
                    Intent(this, SavingsCloseActivity::class.java)
                        .putExtra("ACCOUNT_ID", event.accountId),
                )

            is ViewEvent.GoToSendNrb ->
                startActivity(
                    Intent(this, SendNrbActivity::class.java)
                        .putExtra("ACCOUNT_ID", event.accountId),
                )

            is ViewEvent.GoToStandingOrders ->
                MainScreenActivity.startPlannedOperationsSearch(
                    this,
                    event.nrb,
                )

            is ViewEvent.GoToVatAccountDetails -> {
                // VAT account details open another instance of this same activity through the
                // companion start, with the id, mode, flag and fragment all taken from the event.
                start(
                    context = this,
                    productId = event.productId,
                    mode = event.mode,
                    reloadMainScreenOnBackPressed = event.reloadMainScreenOnBackPressed,
                    displayFragment = event.displayFragment,
                )
            }
            is ViewEvent.GoToWebView -> {
                startActivity(
                    Intent(this, ApplicationWebViewActivity::class.java)
                        .putExtra("EXTRA_EXTERNAL_ID", event.externalId)
                        .putExtra("EXTRA_OFFER_INFO", event.offerInfo),
                )
            }

            is ViewEvent.GoToHistoryRejected -> MainScreenActivity.startRejectedHistory(
                this,
                event.productData
            )

            // These three events reopen the main screen on the accounts, dashboard or deposits
            // fragment; they come from the back handling in the view model.
            ViewEvent.GoToMainScreen -> MainScreenActivity.startWithFragmentFromKt(this, MainScreenActivity.DisplayFragment.ACCOUNTS)
            ViewEvent.GoToDashboard -> MainScreenActivity.startWithFragmentFromKt(this, MainScreenActivity.DisplayFragment.DASHBOARD)
            ViewEvent.GoToDeposits -> MainScreenActivity.startWithFragmentFromKt(this, MainScreenActivity.DisplayFragment.DEPOSITS)
        }
    }

    /**
     * Exactly one of the progress, error and content views is visible for any state. Only Success
     * rebinds data and rebuilds the menu; Loading and Error keep the last menu provider.
     */
    private fun renderState(binding: AccountDetailsBinding, state: ViewState) {
        binding.progressView.layout.isVisible = state is Loading
        binding.errorView.container.isVisible = state is Error
        binding.scrollView.isVisible = state is Success
        if (state is Success) {
            bindAccountDetails(binding, state)
            // The old provider is removed before the new one is added, so the menu never holds
            // items from two states. addMenuProvider invalidates the menu, which makes the new
            // provider's onCreateMenu run.
            menuProvider?.run { removeMenuProvider(this) }
            createMenuProvider(state).run {
                menuProvider = this
                addMenuProvider(this)
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use AccountDetailsActivity.start directly. These extra keys
         * must match the ones the viewModel factory reads; all four values are non-null here,
         * although the reader also accepts a missing mode or fragment.
         */
        @JvmStatic
        fun start(
            context: Context,
            productId: String,
            mode: AccountDetailsMode,
            reloadMainScreenOnBackPressed: Boolean,
            displayFragment: MainScreenActivity.DisplayFragment,
        ) {
            context.startActivity(
                Intent(context, AccountDetailsActivity::class.java)
                    .putExtra("PRODUCT_ID", productId)
                    .putExtra("MODE", mode)
                    .putExtra("RELOAD_MAIN_SCREEN_ON_BACK_PRESSED", reloadMainScreenOnBackPressed)
                    .putExtra("DISPLAY_FRAGMENT", displayFragment),
            )
        }
    }
}
