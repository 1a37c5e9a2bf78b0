/*
 * Shows a list of accounts, renders the view model's state into the list, the empty layout and the
 * error panel, and turns the view model's one-off events into screen launches. The arguments
 * written by newInstance decide the mode: a passed accounts list means a savings list, and no list
 * means the idle list with its own empty layout. The mode is handed to the view model when it is
 * created, and also decides the screen title and the empty layout. Arguments must be set before
 * any lazy property is read, and the binding exists only between view creation and destruction.
 */
package com.melsavia.bankpocztowy.accounts.list

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity
import com.melsavia.bankpocztowy.accounts.details.fromAccountType
import app.binding.FillApplicationBinding
import app.binding.AccountsListBinding as FragmentAccountsListBinding
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.holds.QualaLiaActivity
import com.melsavia.bankpocztowy.offers.OfferInfo
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import com.melsavia.bankpocztowy.savings.close.SavingsCloseActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.SendNrbActivity
import com.melsavia.bankpocztowy.ui.activity.interest.view.SavingsInterestRateActivity
import com.melsavia.bankpocztowy.ui.activity.modifyname.AccountModifyNameActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity
import com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingWithAimActivity
import com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadModifyActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import app.mapping.toAccount
import app.mapping.toSavingsDetails
import app.mapping.toUnifiedAccountType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class AccountsListFragment : BaseFragmentKt(R.layout.fragment_accounts_list) {

    companion object {
        /**
         * Builds the fragment with its arguments; the other properties read these keys back, so
         * the key strings here and there must match.
         */
        @JvmStatic
        fun newInstance(
            displayFragment: MainScreenActivity.DisplayFragment,
            useFabBottomPadding: Boolean,
            currentAccounts: List<AccountData>?,
        ): AccountsListFragment = AccountsListFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putSerializable("DISPLAY_FRAGMENT", displayFragment)
                bundle.putBoolean("USE_FAB_BOTTOM_PADDING", useFabBottomPadding)
                // The key is written only for a non-null list, so a null list later gives the idle
                // mode. An empty list is still written and gives a savings list with no items. The
                // list is copied into an ArrayList because the Bundle call accepts only that type.
                currentAccounts?.let { accounts ->
                    bundle.putParcelableArrayList("ACCOUNTS", accounts.toCollection(ArrayList()))
                }
            }
        }
    }

    /**
     * These lazy properties use no locking, so they are meant to be read only from the main
     * thread. A missing arguments Bundle makes requireArguments throw, and a missing or wrongly
     * typed value makes requireNotNull throw.
     */
    private val displayFragment: MainScreenActivity.DisplayFragment by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        // The typed getter is only available from Android 13 on
        val serializable = if (AndroidVersion.isAndroidTiramisu()) {
            bundle.getSerializable("DISPLAY_FRAGMENT", MainScreenActivity.DisplayFragment::class.java)
        } else {
            bundle.getSerializable("DISPLAY_FRAGMENT") as? MainScreenActivity.DisplayFragment
        }
        requireNotNull(serializable)
    }

    private val useFabBottomPadding: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("USE_FAB_BOTTOM_PADDING", false)
    }

    /**
     * Example: passing two accounts gives Savings holding those two; omitting the key gives
     * SavingsListIdle. The result is fixed once it is read, so later argument changes are not
     * seen.
     */
    private val mode: SavingsListState by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        val accounts = if (AndroidVersion.isAndroidTiramisu()) {
            bundle.getParcelableArrayList("ACCOUNTS", AccountData::class.java)
        } else {
            bundle.getParcelableArrayList<AccountData>("ACCOUNTS")
        }
        accounts?.let { SavingsListState.Savings(it) } ?: SavingsListState.SavingsListIdle
    }

    /**
     * Koin runs the parameter block on first access, so the view model receives the mode taken
     * from the arguments.
     */
    private val viewModel: AccountsListViewModel by viewModel { parametersOf(mode) }
    /**
     * Runs once per view binding and pushes the padding flag from the arguments into the layout.
     */
    private val binding: FragmentAccountsListBinding by FragmentViewBindingProperty { view: View ->
        FragmentAccountsListBinding.bind(view).apply {
            setUseFabBottomPadding(useFabBottomPadding)
        }
    }
    /**
     * Reads both module flags from the view model only when the adapter is first built. Clicks are
     * routed back here for action buttons and menus, and straight to the view model when a row
     * opens details.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AccountListAdapter(
            viewModel.paymentsModuleEnabled,
            viewModel.historyModuleEnabled,
            ::onAccountActionButtonClick,
            viewModel::openAccountDetails,
            ::onAccountMenuItemClick,
        )
    }

    /**
     * Only the idle mode sets the accounts title. setupViews runs before observation starts, so
     * the recycler already has its adapter when the first state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mode is SavingsListState.SavingsListIdle) {
            setTitle(R.string.title_accounts)
        }
        binding.setupViews()
        viewModel.observeViewModel()
    }

    /**
     * Both observers are bound to the view lifecycle, so no state or event reaches a binding whose
     * view is destroyed.
     */
    private fun AccountsListViewModel.observeViewModel() = with(viewModel) {
        viewState.observe(viewLifecycleOwner) { binding.renderState(it) }
        viewEvent.addObserver(viewLifecycleOwner, ::onViewEvent)
    }

    /**
     * Hides the loading indicator whenever the fragment stops, for example after one of the event
     * handlers below has started another activity.
     */
    override fun onStop() {
        super.onStop()
        viewModel.hideLoading()
    }

    /**
     * Action buttons depend on the account type when payments are enabled. ACCOUNT opens a
     * transfer from that account, and the three savings types open an internal transfer into it.
     * VAT opens history, and any other type does nothing. When payments are disabled, the view
     * model's onBack is called instead.
     */
    private fun onAccountActionButtonClick(accountData: AccountData) = with(viewModel) {
        if (paymentsModuleEnabled) {
            when (accountData.accountType) {
                AccountType.ACCOUNT -> openProperTransfer(accountData)
                AccountType.SAVER,
                AccountType.SAVING,
                AccountType.SAVING_BP,
                -> openInternalTransfer(accountData)
                AccountType.VAT -> openHistory(accountData)
                else -> {}
            }
        } else onBack()
    }

    /**
     * Maps each menu id to one view model call. Copying the account number also needs a Context.
     * Unknown ids are ignored, and false is returned for every item, handled or not.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun onAccountMenuItemClick(menuItem: MenuItem, accountData: AccountData): Boolean {
        when (menuItem.itemId) {
            R.id.addSaver, R.id.modifySaver -> viewModel.openModifyAim(accountData)
            R.id.addMoney, R.id.saverTransfer -> viewModel.openInternalTransfer(accountData)
            R.id.makeTransfer -> viewModel.openProperTransfer(accountData)
            R.id.modifyName -> viewModel.modifyName(accountData)
            R.id.closeAccount -> viewModel.closeAccount(accountData)
            R.id.copyNrb -> viewModel.copyAccountNumber(accountData, requireContext())
            R.id.history -> viewModel.openHistory(accountData)
            R.id.historyRejected -> viewModel.openHistoryRejected(accountData)
            R.id.sendNrb -> viewModel.openSendNrb(accountData)
            R.id.interest -> viewModel.openSavingsInterestRate(accountData)
            R.id.standingOrder -> viewModel.openStandingOrders(accountData)
            R.id.automaticTransfer -> viewModel.openAutoLoad(accountData)
            R.id.loanApplication -> viewModel.openLoanApplication(accountData)
            R.id.holds -> viewModel.openQualaLiaList(accountData)
            else -> {}
        }
        return false
    }

    /**
     * Each event either starts an activity with the extras that screen reads or shows a dialog.
     * Extra keys must match those read by the target activities.
     */
    @Suppress("LongMethod")
    private fun onViewEvent(viewEvent: AccountsListViewModel.ViewEvent) {
        when (viewEvent) {
            // The cast makes the compiler choose the Parcelable overload of putExtra for the offer
            // group.
            AccountsListViewModel.ViewEvent.GoToEmptyAccounts -> Intent(
                requireContext(),
                OffersForGroupListActivity::class.java,
            ).putExtra("extraOfferGroup", Group.ACCOUNT as Parcelable)
                .run { startActivity(this) }
            // Opens the savings offers screen with the tab index set to 1.
            AccountsListViewModel.ViewEvent.GoToAccountsEmpty -> {
                Intent(
                    requireContext(),
                    SavingsOffersActivity::class.java,
                ).putExtra("SELECTED_TAB_POSITION_KEY", 1)
                    .run { startActivity(this) }
            }
            AccountsListViewModel.ViewEvent.GoBack -> with(requireContext()) {
                DisabledModuleHelper.showDisabledDialog(this)
            }
            is AccountsListViewModel.ViewEvent.GoToAccountDetails -> {
                // The display mode taken from the arguments is passed through to the details
                // screen along with the account id and its converted type.
                AccountDetailsActivity.start(
                    requireContext(),
                    viewEvent.account.accountId,
                    fromAccountType(viewEvent.account.accountType),
                    false,
                    displayFragment,
                )
            }
            is AccountsListViewModel.ViewEvent.GoToHistory -> {
                MainScreenActivity.startHistory(requireActivity(), viewEvent.account.accountId)
            }
            is AccountsListViewModel.ViewEvent.GoToHistoryRejected -> {
                MainScreenActivity.startRejectedHistory(requireActivity(), viewEvent.data)
            }
            is AccountsListViewModel.ViewEvent.GoToCloseAccount -> {
                SavingsCloseActivity.start(requireContext(), viewEvent.account.accountId)
            }
            is AccountsListViewModel.ViewEvent.GoToModifyName -> {
                Intent(requireContext(), AccountModifyNameActivity::class.java)
                    .putExtra("ACCOUNT_ID", viewEvent.account.accountId)
                    .putExtra("ACCOUNT_NAME", viewEvent.account.name)
                    .putExtra("ACCOUNT_TYPE", toUnifiedAccountType(viewEvent.account))
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToModifyAim -> {
                // Both the aim screen and the auto-load screen below receive converted savings
                // details under the same "SAVINGS DETAILS" key.
                @Suppress("UsePropertyAccessSyntax")
                Intent(requireContext(), SavingWithAimActivity::class.java)
                    .putExtra("SAVINGS DETAILS", viewEvent.savingDetails.toSavingsDetails())
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToSavingsInterestRate -> {
                Intent(requireContext(), SavingsInterestRateActivity::class.java)
                    .putExtra("ACCOUNT_ID", viewEvent.account.accountId)
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToSendNrb -> {
                Intent(requireContext(), SendNrbActivity::class.java)
                    .putExtra("ACCOUNT_ID", viewEvent.account.accountId)
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToProperTransfer -> {
                // In this transfer the account is the source. The internal transfer below puts the
                // account in the destination instead.
                TransferDataTransmitHelper.builder()
                    .withFromAccount(toAccount(viewEvent.account))
                    .build()
                    .run {
                        MainScreenActivity.startTransfer(requireActivity(), this, 0)
                    }
            }
            is AccountsListViewModel.ViewEvent.GoToInternalTransfer -> {
                Intent(requireContext(), TransferInternalActivity::class.java)
                    .putExtra("TRANSFER_DATA", TransferDataTransmitHelper.builder()
                        .withToAccount(toAccount(viewEvent.account))
                        .build())
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToQualaLiaList -> {
                QualaLiaActivity.start(requireContext(), viewEvent.account.accountId)
            }
            is AccountsListViewModel.ViewEvent.GoToAutoLoad -> {
                val details = viewEvent.savingDetails.toSavingsDetails()
                Intent(requireContext(), SavingWithLoadModifyActivity::class.java)
                    .putExtra("SAVINGS DETAILS", details)
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToLoanApplication -> {
                // When the account details are null, the offer id extra is put as null.
                Intent(requireContext(), ApplicationWebViewActivity::class.java)
                    .putExtra("EXTRA_EXTERNAL_ID", viewEvent.savingDetails.accountDetails?.overdraftOfferId)
                    .putExtra("EXTRA_OFFER_INFO", OfferInfo.NORMAL)
                    .run { startActivity(this) }
            }
            is AccountsListViewModel.ViewEvent.GoToStandingOrders -> {
                // Standing orders are searched by account number rather than account id.
                MainScreenActivity.startPlannedOperationsSearch(requireActivity(), viewEvent.account.number)
            }
            is AccountsListViewModel.ViewEvent.ShowErrorDialog -> {
                // Picks the network error text when the event flags a network error, and the
                // generic error text otherwise.
                DialogUtils.showOkDialog(
                    requireContext(),
                    if (viewEvent.isNetworkError) R.string.network_error else R.string.error_unknown_error,
                    R.string.ok_text,
                    ::onErrorDialogDismissed,
                )
            }
        }
    }

    private fun onErrorDialogDismissed(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
    }

    /**
     * The recycler, loading indicator, fill-application layout and error panel each follow their
     * own flag in the state. The fill-application layout follows emptyVisible, and the error panel
     * with its retry button follows errorVisible.
     */
    private fun FragmentAccountsListBinding.renderState(state: AccountsListViewModel.ViewState) {
        accountsRecycler.isVisible = state.listVisible
        adapter.submitList(state.listItems)
        setLoading(state.loadingVisible)
        toolbarBinding.root.isVisible = state.emptyVisible
        emptyStateBinding.container.isVisible = state.errorVisible
    }

    /**
     * The error panel always shows the generic error text, and retry reloads accounts through the
     * view model. The fill-application layout is configured once per view, according to the mode.
     */
    private fun FragmentAccountsListBinding.setupViews() {
        accountsRecycler.adapter = adapter
        emptyStateBinding.dataErrorText.setText(R.string.error_unknown_error)
        emptyStateBinding.retryButton.setOnClickListener(::onRetryClick)
        toolbarBinding.setupEmptyLayout()
    }

    /**
     * The local val copies the lazy mode so the when branches can smart-cast it. The savings
     * branch replaces the title, hint and icon and routes the button to onSavingsClick. The idle
     * branch keeps the layout's own texts, sets the button's module to Module.OFFER and routes it
     * to onOfferClick.
     */
    private fun FillApplicationBinding.setupEmptyLayout() = when (val mode = mode) {
        is SavingsListState.Savings -> with(mode) {
            headerTextView.setText(R.string.savings_no_savings_title)
            informationTextView.setText(R.string.savings_no_savings_hint)
            infoIcon.setImageResource(R.drawable.ic_money_bucket)
            fillApplicationButton.setOnClickListener(::onSavingsClick)
        }
        SavingsListState.SavingsListIdle -> with(this@setupEmptyLayout) {
            fillApplicationButton.setModule(Module.OFFER)
            fillApplicationButton.setOnClickListener(::onOfferClick)
        }
    }

    /**
     * Asks the view model to load the accounts again; the result arrives through the observed
     * state.
     */
    private fun onRetryClick(view: View) {
        viewModel.getAccounts()
    }

    /**
     * The idle empty layout's button reports the click to the view model, which decides what opens
     * next.
     */
    private fun onOfferClick(view: View) {
        viewModel.onEmptyAccountsClick()
    }

    /**
     * The savings empty layout's button calls a different view model method from the idle one.
     */
    private fun onSavingsClick(view: View) {
        viewModel.onEmptyAccountsAction()
    }
}
