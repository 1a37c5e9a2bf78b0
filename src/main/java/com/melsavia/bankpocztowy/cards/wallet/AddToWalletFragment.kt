/*
 * Runs a Compose screen where the user accepts a statement and confirms with a PIN or fingerprint
 * before a card is added to the wallet through TapAndPayClient. The view model holds the screen
 * state and emits WalletAction events. The fragment observes those events and turns them into
 * tokenization calls, wallet creation, navigation, logout or a blockade warning. Calls made with
 * requireActivity() deliver their results to the hosting CardActivity. Its activityResultEvent is
 * fed back into the view model, and the request code is the only link between a result and the
 * call that caused it.
 */
package com.melsavia.bankpocztowy.cards.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import blockade.BlockadeWarningPresenter
import lorrelix.LorreLixLogout
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.cards.wallet.composable.InAppAddToWallet
import fingerprint.FingerprintFacade
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddToWalletFragment : BaseFragmentKt() {

    private val navArgs by navArgs<AddToWalletFragmentArgs>()
    /**
     * The view model is built from the card in the navigation arguments and from whether
     * fingerprint is available, so its first access also creates fingerprintFacade.
     */
    private val viewModel by viewModel<AddToWalletViewModel> {
        parametersOf(
            navArgs.cardData,
            fingerprintFacade.isFingerprintAvailable(),
        )
    }
    /**
     * Both callbacks read viewModel only when they are invoked, so these two lazy properties can
     * refer to each other. A successful fingerprint is submitted as the PIN, and a failure falls
     * back to the PIN screen.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(requireContext(), FingerprintFacade.create(
            onAuthenticate = { viewModel.submitPin(it) },
            onFailure = { viewModel.showPinScreen() }
        )
        )
    }
    private val tapAndPayClient by inject<TapAndPayClient>()
    private val authenticator by inject<LorreLixLogout>()
    private val blockadeHandler by inject<BlockadeWarningPresenter>()

    private fun tokenizeCard(action: ContinueTokenization) {
        // Request code 1 is shared with push tokenization
        tapAndPayClient.tokenize(
            requireActivity(),
            action.tokenId,
            action.tokenServiceProvider,
            action.displayName,
            action.cardNetwork,
            1
        )
    }

    private fun createWallet() {
        // Request code 2 keeps the wallet-creation result apart from the tokenization results,
        // which use code 1.
        tapAndPayClient.createWallet(requireActivity(), 2)
    }

    private fun dispatchEvent(action: WalletAction) {
        // Each WalletAction subtype sent by the view model maps to one call here. A dismissed
        // wallet leads to creating one, and a rejected PIN shows the blockade warning using the
        // flag carried by the action.
        when (action) {
            is PushTokenizeAction -> pushCard(action.request)
            is WalletDismissAction -> createWallet()
            is ContinueTokenization -> tokenizeCard(action)
            is WalletRetryAction -> authenticator.logoutToBlockedScreen(requireActivity())
            is ShowConfirmation -> navigateToResult(action.success, action.cardNumber)
            is ShowInvalidPin -> {
                blockadeHandler.show(requireContext(), action.isBlockadeWarn)
            }
        }
    }

    private fun pushCard(request: PushTokenizeRequest) {
        tapAndPayClient.pushTokenize(requireActivity(), request, 1)
    }

    private fun navigateToResult(success: Boolean, cardNumber: String) {
        NavHostFragment.findNavController(this).navigate(
            WalletFragmentDirections.toConfirmationFragment(
                success,
                cardNumber
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed together with the fragment's view lifecycle, not when the
        // ComposeView is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Keyed on loaderVisible, so the base fragment's loader is updated again each time the
            // flag changes value.
            LaunchedEffect(viewModel.loaderVisible) {
                setLoading(viewModel.loaderVisible)
            }
            InAppAddToWallet(
                viewModel.statementChecked,
                viewModel.confirmationType,
                onCheckClick = {
                    viewModel.updateStatementChecked(it)
                },
                onPinConfirm = {
                    viewModel.submitPin(it.toCharArray())
                },
                onFingerprintConfirm = {
                    fingerprintFacade.authenticate()
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
        // action runs against a fragment without a view.
        viewModel.event.observe(viewLifecycleOwner) {
            dispatchEvent(it)
        }

        (requireActivity() as CardActivity).activityResultEvent.observe(viewLifecycleOwner) {
            // The cast above requires CardActivity as the host, otherwise it throws
            // ClassCastException. Each activity result is forwarded with both its request code and
            // its result code.
            viewModel.handleActivityResult(it.requestCode, it.resultCode)
        }
    }

    companion object
}
