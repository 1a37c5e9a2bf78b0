/*
 * Shows the details of one card, identified by the navigation argument cardId. The card is loaded
 * again on every resume, and the view model's state stream drives the screen: Loading shows the
 * loader, Error shows a retry panel, and Loaded fills each section and installs the options menu.
 * A second stream of one-shot events from the view model triggers navigation or the wallet
 * download dialog. The menu is a MenuProvider added to the host activity from the Loaded state and
 * removed in onDestroyView. Its items open further screens using cardId and the view model's
 * current cardDetails.
 */
package com.melsavia.bankpocztowy.cards.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsNavigationData
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingNavigationData
import com.melsavia.bankpocztowy.cards.details.compose.ValdaFenView
import com.melsavia.bankpocztowy.cards.limits.CardLimitsActivity
import com.melsavia.bankpocztowy.cards.pin.activity.CardNewPinActivity
import com.melsavia.bankpocztowy.cards.virtual.details.CardSecureDetailsActivity
import app.binding.CardDetailsBinding as FragmentCardDetailsBinding
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.cards.data.CardKind
import com.melsavia.bankpocztowy.domain.cards.data.CardType
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.extensions.dialIntent
import com.melsavia.bankpocztowy.extensions.marketIntent
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.ActivateDebitCardActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import products.CardProduct
import app.binding.ViewExtensions.setDateText
import app.binding.ViewExtensions.setFeatureState
import app.binding.ViewExtensions.setListText
import app.binding.ViewExtensions.setOptionalText

class CardDetailsFragment : BaseFragmentKt(R.layout.fragment_card_details) {

    /**
     * Read only from observers registered on viewLifecycleOwner and from listeners set on views it
     * owns, so each access happens while the view exists.
     */
    private val binding by FragmentViewBindingProperty(FragmentCardDetailsBinding::bind)
    private val viewModel: CardDetailsViewModel by viewModel()
    /**
     * cardId from these arguments is the only card identity used, both for loading and for every
     * menu action.
     */
    private val navArgs: CardDetailsFragmentArgs by navArgs<CardDetailsFragmentArgs>()
    /**
     * Shows or hides items of the inflated menu_cards menu according to a MenuVisibility.
     */
    private val menuPresenter = CardDetailsMenuUpdater()
    /**
     * The provider currently added to menuHost, or null when none is installed; applyMenuProvider
     * and clearMenuProvider keep it in step with the host.
     */
    private var menuProvider: MenuProvider? = null
    /**
     * The visibility the installed provider was built from, compared on each Loaded state to
     * decide whether the provider must be rebuilt.
     */
    private var menuVisibility: MenuVisibility? = null
    /**
     * The host is the activity, not the view lifecycle, so a provider added here stays until it is
     * removed explicitly.
     */
    private val menuHost: MenuHost by lazy { requireActivity() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bind to viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again when it is recreated.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the screens the menu opens, so the card is
        // fetched again each time the fragment comes to the front.
        reloadCard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the provider from the activity; without this it would outlive the view and still
        // refer to this fragment and its navigation.
        clearMenuProvider()
    }

    private fun observeViewModel() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // The when covers Loading, Error and Loaded, and each branch sets the visibility of
            // the main view and the error panel itself.
            when (it) {
                CardDetailsViewState.Loading -> showLoading()
                CardDetailsViewState.Error -> showError()
                is CardDetailsViewState.Loaded -> showLoaded(it.data)
            }
        }
        // One-shot events from the view model, each mapped to a navigation or to the wallet
        // dialog.
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is SuccessEvent.AddToWallet -> {
                    findNavController().navigate(
                        CardDetailsFragmentDirections.actionToAddToWalletFragment(it.cardData)
                    )
                }
                SuccessEvent.ShowWalletDownloadDialog -> {
                    showWalletDownloadDialog()
                }
                SuccessEvent.MarketingStatements -> {
                    findNavController().navigate(
                        CardDetailsFragmentDirections.actionToMarketingStatements()
                    )
                }
                is SuccessEvent.JoinValdaFen -> {
                    navigateSafely(
                        CardDetailsFragmentDirections.actionToJoinValdaFen(it.cardId)
                    )
                }
                is SuccessEvent.ValdaFenDetails -> {
                    navigateSafely(
                        CardDetailsFragmentDirections.actionToValdaFenDetailsFragment(
                            it.cardId
                        )
                    )
                }
            }
        }
    }

    private fun showError() {
        // The loader is removed first so it does not cover the error panel.
        removeLoader()
        binding.errorView.root.visibility = View.VISIBLE
        binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
        // Retry reloads the same card; the Loading state that follows hides this panel again.
        binding.errorView.retryButton.setOnClickListener {
            reloadCard()
        }
        binding.mainView.visibility = View.GONE
    }

    private fun showLoading() {
        showLoader()
        binding.mainView.visibility = View.GONE
        binding.errorView.root.visibility = View.GONE
    }

    private fun showLoaded(data: CardDetailsViewData) {
        removeLoader()
        // Reads the delegated property once and passes the same instance to every helper below.
        val binding = binding
        // The menu is applied before the content so that it reflects the loaded card.
        applyMenuProvider(data.menuVisibility)
        binding.mainView.visibility = View.VISIBLE
        // The title and nameView both show the card name; setOptionalText takes the same possibly
        // missing value in both places.
        binding.cardTitleView.setOptionalText(data.card.name)
        binding.cardStatusView.text = data.cardStatusText
        showContactless(binding, data)
        showFunds(binding, data)
        showHolds(binding, data)
        bindWarning(binding, data)
        binding.nameView.setOptionalText(data.card.name)
        showCardType(binding, data)
        binding.cardNumberValue.text = data.card.maskCardNumber
        showAccount(binding, data)
        showOwners(binding, data)
        binding.userView.text = data.card.getDisplayName()
        binding.expirationDateView.setDateText(data.card.expireDate)
        showCreditDetails(binding, data)
        showLastStatement(binding, data)
        showInAppWallet(binding, data)
        setupValdaFen(binding, data)
    }

    private fun setupValdaFen(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) = with(binding) {
        // Each Loaded state replaces the composition content with the latest ValdaFen data and
        // click handlers that go to the view model.
        valdaFenCompose.setContent {
            ValdaFenView(
                data = data.valdaFen,
                onJoinClick = { viewModel.navigateToCardSettings() },
                onNoConsentClick = { viewModel.onWalletHelpClick() },
                onGoToProgramClick = { viewModel.navigateToProduct() },
                onNotVerifiedClick = { viewModel.navigateToProductDetails() }
            )
        }
    }

    private fun showWalletDownloadDialog() {
        val message = R.string.in_app_download_wallet_dialog_message
        val title = R.string.in_app_download_wallet_dialog_title
        val yesButton = R.string.in_app_download_wallet_dialog_button
        val noButton = R.string.cancel
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yesButton) { _, _ ->
                openWalletApp()
            }
            .setNegativeButton(noButton) { _, _ ->
            }.show()
    }

    private fun openWalletApp() {
        try {
            startActivity(marketIntent("com.google.android.apps.walletnfcrel"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Play Store not found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showInAppWallet(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) = with(binding) {
        // Holds the outer visibility flag, the flags for the two wallet sub-views and the status
        // passed when adding the card.
        val inAppVisibility = data.viewVisibility.inAppVisibility

        walletOperationsCard.visibility = if (inAppVisibility.visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The sub-views and the click listener are updated only while the wallet card is visible;
        // when it is hidden they keep their earlier state under a GONE parent.
        if (inAppVisibility.visible) {
            addToGpay.root.visibility = if (inAppVisibility.addToGPayVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            addedToGpay.root.visibility = if (inAppVisibility.addedToGPayVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            with(addToGpay) {
                addToGpayButton.setOnClickListener {
                    // Passes the cardInWalletStatus captured from this load; the listener is set
                    // again on each Loaded state, so it never holds an older status.
                    viewModel.addToGPay(inAppVisibility.cardInWalletStatus)
                }
            }
        }
    }

    private fun showLastStatement(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        val card = data.card
        // The link appears only for a credit card whose type is MAIN and that has a last
        // statement; every other card hides it.
        if (card is CreditCardDetails &&
            card.cardType === CardType.MAIN &&
            card.hasLastStatement
        ) {
            binding.lastStatementTitle.visibility = View.VISIBLE
            binding.lastStatementTitle.setOnClickListener {
                // The cast repeats the check above, since the listener reads data.card again
                // rather than the smart-cast local.
                navigateToStatement(data.card as CreditCardDetails)
            }
        } else {
            binding.lastStatementTitle.visibility = View.GONE
        }
    }

    private fun navigateToStatement(data: CreditCardDetails) {
        findNavController().navigate(
            CardDetailsFragmentDirections.actionToCardLastStatementFragment(data)
        )
    }

    private fun showCreditDetails(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        val card = data.card
        // A card that is not a CreditCardDetails hides the whole credit block and skips the credit
        // fields.
        if (card !is CreditCardDetails) {
            binding.creditCard.visibility = View.GONE
            return
        }

        binding.creditCard.visibility = View.VISIBLE
        binding.creditLimitValue.text = card.creditLimit.formatAmount()
        // A MAIN credit card shows debt, overpayment and interest; any other credit card type
        // shows only the credit limit.
        if (card.cardType === CardType.MAIN) {
            binding.indebtednessTitle.visibility = View.VISIBLE
            binding.indebtednessValue.visibility = View.VISIBLE
            binding.indebtednessValue.text = card.indebtedness.formatAmount()
            binding.excessPaymentTitle.visibility = View.VISIBLE
            binding.excessPaymentValue.visibility = View.VISIBLE
            binding.excessPaymentValue.text = card.excessPayment.formatAmount()
            binding.interestRateTitle.visibility = View.VISIBLE
            binding.interestRateValue.visibility = View.VISIBLE
            binding.interestRateValue.text = formatPercent(card.interest)
        } else {
            binding.indebtednessTitle.visibility = View.GONE
            binding.indebtednessValue.visibility = View.GONE
            binding.excessPaymentTitle.visibility = View.GONE
            binding.excessPaymentValue.visibility = View.GONE
            binding.interestRateTitle.visibility = View.GONE
            binding.interestRateValue.visibility = View.GONE
        }
    }

    private fun formatPercent(interest: Double): String {
        // Swaps the decimal point for a comma on Double.toString output, so 12.5 becomes "12,5 %"
        // and 7.0 becomes "7,0 %".
        return "${interest.toString().replace(".", ",")} %"
    }

    private fun showOwners(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        // A null owner list is treated as empty, which hides the label and the list.
        val owners = data.card.owners.orEmpty()
        if (owners.isNotEmpty()) {
            binding.cardOwnersLabel.visibility = View.VISIBLE
            binding.ownersListContainer.visibility = View.VISIBLE
            binding.ownersListContainer.setListText(owners)
        } else {
            binding.cardOwnersLabel.visibility = View.GONE
            binding.ownersListContainer.visibility = View.GONE
        }
    }

    private fun showAccount(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        if (data.viewVisibility.accounts) {
            binding.relatedAccount.visibility = View.VISIBLE
            binding.relatedAccountNameView.setOptionalText(data.card.accountName)
            // The account number is shown through the NRB formatter from FinanceFormat, next to
            // the optional account name.
            binding.relatedAccountNrbView.text = FinanceFormat
                .createNrbFormat()
                .format(data.card.accountNumber)
        } else {
            binding.relatedAccount.visibility = View.GONE
        }
    }

    private fun showFunds(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        if (data.viewVisibility.funds) {
            binding.cardFundsAvailableTitle.visibility = View.VISIBLE
            binding.cardFundsAvailable.visibility = View.VISIBLE
            // When funds is null the text is set to null, which shows an empty field under a
            // visible title.
            binding.cardFundsAvailable.text = data.card.funds?.formatAmount()
        } else {
            binding.cardFundsAvailableTitle.visibility = View.GONE
            binding.cardFundsAvailable.visibility = View.GONE
        }
    }

    private fun showHolds(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        if (data.viewVisibility.holds) {
            binding.cardHoldsTitle.visibility = View.VISIBLE
            binding.cardHoldsValue.visibility = View.VISIBLE
            // Like the funds row, a null holdSummary leaves an empty value under a visible title.
            binding.cardHoldsValue.text = data.card.holdSummary?.formatAmount()
        } else {
            binding.cardHoldsTitle.visibility = View.GONE
            binding.cardHoldsValue.visibility = View.GONE
        }
    }

    private fun showContactless(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        if (data.viewVisibility.contactless) {
            binding.contactlessPaymentLabel.visibility = View.VISIBLE
            // The row is shown whenever viewVisibility allows it; setFeatureState renders
            // isContactless as the feature's state.
            binding.contactlessPaymentAvailability.setFeatureState(data.card.isContactless)
            binding.contactlessPaymentAvailability.visibility = View.VISIBLE
        } else {
            binding.contactlessPaymentLabel.visibility = View.GONE
            binding.contactlessPaymentAvailability.visibility = View.GONE
        }
    }

    private fun showCardType(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        val type = data.card.cardType
        // A card with no type hides both the title and the value instead of showing an empty row.
        if (type != null) {
            binding.cardTypeTitle.visibility = View.VISIBLE
            binding.cardTypeValue.visibility = View.VISIBLE
            binding.cardTypeValue.setText(type.stringRes)
        } else {
            binding.cardTypeTitle.visibility = View.GONE
            binding.cardTypeValue.visibility = View.GONE
        }
    }

    private fun bindWarning(
        binding: FragmentCardDetailsBinding,
        data: CardDetailsViewData,
    ) {
        if (data.viewVisibility.warning) {
            binding.cardBlockedWarningContainer.visibility = View.VISIBLE
            binding.cardBlockedWarningText.text = data.warningText
            binding.cardBlockedWarningContainer.setOnClickListener {
                // Tapping the warning hands the call-center number to dialIntent and starts that
                // activity.
                callPhone(data.callCenterPhoneNumber)
            }
        } else {
            binding.cardBlockedWarningContainer.visibility = View.GONE
        }
    }

    private fun callPhone(number: String) {
        startActivity(dialIntent(number))
    }

    private fun reloadCard() {
        // Every load, whether on resume or from retry, uses the id from the navigation arguments.
        viewModel.loadCardDetails(navArgs.cardId)
    }

    /**
     * The menu is installed per view from the Loaded state. A later load with a different
     * visibility replaces the provider, so the items follow the current card state.
     */
    private fun applyMenuProvider(visibility: MenuVisibility) {
        // When a provider is installed and the new visibility equals the stored one, the provider
        // is kept, so repeated loads on resume do not add it again.
        if (menuProvider != null && menuVisibility == visibility)
            return // Already provided
        // The old provider is removed before the new one is added, so the host holds at most one
        // provider from this fragment.
        clearMenuProvider()
        val provider = createMenuProvider(visibility)
        // Added without a lifecycle owner, so only clearMenuProvider removes it, either when the
        // visibility changes or in onDestroyView.
        menuHost.addMenuProvider(provider)
        menuProvider = provider
        // Stored only after the provider is added, so the next comparison matches what the host
        // shows.
        menuVisibility = visibility
    }

    private fun clearMenuProvider() {
        menuProvider?.let { menuHost.removeMenuProvider(it) }
        menuProvider = null
    }

    /**
     * The provider captures only the visibility; each click handler reads viewModel.cardDetails at
     * the moment of the click, not at creation.
     */
    private fun createMenuProvider(visibility: MenuVisibility) = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clears whatever the menu holds at this point before inflating menu_cards, then the
            // presenter hides or shows items for this visibility.
            menu.clear()
            menuInflater.inflate(R.menu.menu_cards, menu)
            menuPresenter.updateMenuVisibility(menu, visibility)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false for an unknown id leaves the item unconsumed, so other providers or
            // the host can handle it.
            when (menuItem.itemId) {
                R.id.contactless -> {
                    // Destinations reached through the nav graph receive the cardId and the
                    // cardDetails currently held by the view model.
                    this@CardDetailsFragment.findNavController().navigate(
                        CardDetailsFragmentDirections
                            .actionToCardContactlessSetupFragment(
                                navArgs.cardId, viewModel.cardDetails
                            )
                    )
                }
                R.id.holds -> {
                    this@CardDetailsFragment.findNavController().navigate(
                        CardDetailsFragmentDirections
                            .actionToCardHoldsFragment(
                                CardHoldsNavigationData(
                                    cardId = navArgs.cardId,
                                    cardDetails = viewModel.cardDetails
                                )
                            )
                    )
                }
                // Blocking and unblocking open the same destination, told apart only by
                // operationType.
                R.id.blockCard -> {
                    this@CardDetailsFragment.findNavController().navigate(
                        CardDetailsFragmentDirections
                            .actionToCardBlockingFragment(
                                CardBlockingNavigationData(
                                    operationType = BlockingOperationType.BLOCK,
                                    cardId = navArgs.cardId,
                                    cardDetails = viewModel.cardDetails
                                )
                            )
                    )
                }
                R.id.unblockCard -> {
                    this@CardDetailsFragment.findNavController().navigate(
                        CardDetailsFragmentDirections
                            .actionToCardBlockingFragment(
                                CardBlockingNavigationData(
                                    operationType = BlockingOperationType.UNBLOCK,
                                    cardId = navArgs.cardId,
                                    cardDetails = viewModel.cardDetails
                                )
                            )
                    )
                }
                R.id.limits -> {
                    // Both limit items open the same activity; only the modifiable flag differs.
                    openCardLimits(modifiable = false)
                }
                R.id.editLimits -> {
                    openCardLimits(modifiable = true)
                }
                R.id.newPin -> {
                    // The activities for new PIN, secure details and activation each get the card
                    // id as the "CARD_ID" extra.
                    startActivity(
                        Intent(requireContext(), CardNewPinActivity::class.java)
                            .putExtra("CARD_ID", navArgs.cardId)
                    )
                }
                R.id.history -> {
                    // History is opened through MainScreenActivity with the host activity and the
                    // card id.
                    MainScreenActivity.startHistory(requireActivity(), navArgs.cardId)
                }
                R.id.cardSecureDetails -> {
                    startActivity(
                        Intent(requireContext(), CardSecureDetailsActivity::class.java)
                            .putExtra("CARD_ID", navArgs.cardId)
                    )
                }
                R.id.activate -> {
                    startActivity(
                        Intent(requireContext(), ActivateDebitCardActivity::class.java)
                            .putExtra("CARD_ID", navArgs.cardId)
                    )
                }
                R.id.repayment -> {
                    // The cast needs cardDetails to be a CreditCardDetails when this item is
                    // chosen; any other value throws a ClassCastException.
                    val navController = this@CardDetailsFragment.findNavController()
                    navController.navigate(
                        CardDetailsFragmentDirections
                            .actionToCreditSolmeTraFragment(
                                card = viewModel.cardDetails as CreditCardDetails
                            )
                    )
                }
                R.id.rennoTo -> {
                    // This destination also gets the ValdaFen service status held by the view
                    // model, along with the id and the details.
                    this@CardDetailsFragment.findNavController().navigate(
                        CardDetailsFragmentDirections.actionToCardRestrictFragment(
                            cardId = navArgs.cardId,
                            valdaFenStatus = viewModel.valdaFenServiceStatus,
                            details = viewModel.cardDetails,
                        )
                    )
                }
                else -> return false
            }
            // Every id matched above counts as handled.
            return true
        }
    }

    private fun openCardLimits(modifiable: Boolean) {
        val context = requireContext()
        // The kind comes from the type of the cached details: CREDIT only for CreditCardDetails,
        // and DEBIT for anything else, null included.
        val card = CardProduct(
            id = navArgs.cardId,
            cardKind = if (viewModel.cardDetails is CreditCardDetails) CardKind.CREDIT else CardKind.DEBIT
        )
        startActivity(CardLimitsActivity.newInstance(context, card, modifiable))
    }

}
