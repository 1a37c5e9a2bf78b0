/*
 * Shows the summary of a BLIK P2P transfer and lets the user approve it by PIN or by fingerprint.
 * It builds its own view model from the activity-shared transfer view model, the navigation
 * argument's response and whether fingerprint is available. It then renders that view model's
 * state and reacts to its one-off events by navigating, showing an error or logging out. A PIN
 * typed in the view and a PIN from the fingerprint facade both reach the view model's PIN
 * confirmation.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import lorrelix.LorreLixLogout
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation.ConfirmationType
import app.binding.P2pTransferSummaryBinding as FragmentP2pTransferSummaryBinding
import errors.ErrorHandler
import fingerprint.FingerprintFacade
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class P2pTransferSummaryFragment :
    BaseFragmentKt(R.layout.fragment_p2p_transfer_summary) {

    private val binding: FragmentP2pTransferSummaryBinding by FragmentViewBindingProperty(FragmentP2pTransferSummaryBinding::bind)
    private val navArgs by navArgs<P2pTransferSummaryFragmentArgs>()
    /**
     * Scoped to the activity, so this screen shares the transfer flow's instance; the title
     * parameter only matters if this access is what creates it.
     */
    private val sharedViewModel by sharedViewModel<P2pTransferViewModel> {
        parametersOf(
            getString(R.string.blik_p2p_transfer_title)
        )
    }
    /**
     * Lazy, so its parameters are resolved on first use in observeViewModel. This includes the
     * fingerprint check, which needs requireActivity, and by then the fragment is attached.
     */
    private val viewModel: P2pTransferSummaryViewModel by viewModel {
        parametersOf(
            sharedViewModel,
            navArgs.response,
            fingerprintFacade.isFingerprintAvailable()
        )
    }
    private val errorPresenter by inject<ErrorHandler>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val fingerprintLauncher by inject<LorreLixLogout>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * The facade gets two fragment callbacks: the first receives the PIN as a char array, and the
     * second calls the view model's fingerprint failure handler.
     */
    private val fingerprintFacade by inject<FingerprintFacade>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(requireActivity(), FingerprintFacade.create(::submitPin, ::confirmTransfer))
    }

    private fun observeViewModel() {
        // Each state emission redraws the loader, data and confirmation mode together.
        viewModel.state.observe(viewLifecycleOwner) {
            setLoading(it.loaderVisible)
            binding.setData(it.viewData)
            binding.confirmationView.setConfirmType(it.confirmationType)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            // For SessionState, the error handler presents its error, then its callback goes to
            // the failure screen.
            when (it) {
                P2pSummaryConfirm.INSTANCE -> navigateToFailure()
                P2pSummaryCancel.INSTANCE -> navigateToSuccess()
                is SessionState -> errorPresenter.handleError(
                    requireContext(),
                    it.error
                ) { navigateToFailure() }
                P2pSummaryEdit.INSTANCE -> fingerprintLauncher.logoutToBlockedScreen(requireActivity())
            }
        }
    }

    private fun confirmTransfer(): Unit = viewModel.onFingerprintFailed()

    /**
     * Turns the char array into a String so both PIN paths call onPinConfirm the same way.
     */
    private fun submitPin(pin: CharArray): Unit = viewModel.onPinConfirm(String(pin))

    private fun setupConfirmationListener() {
        binding.confirmationView.apply {
            // The second listener starts the fingerprint prompt.
            setupButtonListeners(
                onClickWithPassword = { viewModel.onPinConfirm(it) },
                onFingerprintClick = { fingerprintFacade.authenticate() },
            )
        }
    }

    /**
     * Both navigation helpers open the same confirmation destination and differ only in the
     * ConfirmationType passed.
     */
    private fun navigateToFailure() = NavHostFragment.findNavController(this).navigate(
        P2pTransferSummaryFragmentDirections.actionToConfirmation(
            ConfirmationType.TRANSFER_FAILED
        )
    )

    private fun navigateToSuccess() = NavHostFragment.findNavController(this).navigate(
        P2pTransferSummaryFragmentDirections.actionToConfirmation(
            ConfirmationType.TRANSFER_SUCCESS
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps use the view binding and viewLifecycleOwner, which are only available from
        // onViewCreated onward.
        setupConfirmationListener()
        observeViewModel()
    }
}
