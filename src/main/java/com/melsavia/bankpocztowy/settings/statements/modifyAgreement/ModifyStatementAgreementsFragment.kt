/*
 * Screen where the user confirms a change of statement agreements with a PIN, or with a
 * fingerprint where one is available. The view model is built from the navigation arguments and
 * drives the flow. The fragment forwards PIN and fingerprint input to it and renders its state:
 * loading, PIN layout visibility and confirmation type. It also reacts to the view model's events
 * by navigating to the result screen or showing dialogs. Two API error codes are handed back to
 * the view model, and any other error cancels the confirmation.
 */
package com.melsavia.bankpocztowy.settings.statements.modifyAgreement

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fingerprint.ui.FingerprintErrorDialog
import blockade.BlockadeWarningPresenter
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.PinConfirmationBinding3 as FragmentModifyStatementAgreementsBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.settings.statements.modifyAgreement.ModifyStatementAgreementsViewModel.ViewEvent
import com.melsavia.bankpocztowy.settings.statements.modifyAgreement.ModifyStatementAgreementsViewModel.ViewState
import errors.ErrorHandler
import fingerprint.FingerprintFacade
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class ModifyStatementAgreementsFragment : BaseFragmentKt(
    R.layout.fragment_modify_statement_agreements
) {

    private val binding: FragmentModifyStatementAgreementsBinding by FragmentViewBindingProperty(
        FragmentModifyStatementAgreementsBinding::bind
    )

    private val navArgs: ModifyStatementAgreementsFragmentArgs by navArgs()

    /**
     * Built lazily on first access, with the parameters in order: agreements list, order id,
     * fingerprint availability. Reading availability touches fingerprintFacade, whose parameters
     * call requireContext(), so the fragment must be attached first.
     */
    private val viewModel: ModifyStatementAgreementsViewModel by viewModel {
        parametersOf(
            navArgs.agreements.toList(),
            navArgs.orderId,
            fingerprintFacade.isFingerprintAvailable()
        )
    }

    /**
     * A fingerprint success passes its characters into the same onPasswordConfirm path the PIN
     * view uses. A failure only notifies the view model, which may then emit FingerprintFailed.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireContext(),
            FingerprintFacade.create(
                onAuthenticate = { submitPassword(it) },
                onFailure = { cancelFingerprint() }
            )
        )
    }

    /**
     * PUSH_AUTHORIZATION_ORDER_ERROR and PIN_INCORRECT are routed to onApiError. Any other error
     * takes the fallback and cancels the confirmation.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                fallbackAction = { viewModel.onConfirmationCancelled() },
                apiFallbackActions = mapOf(
                    ErrorCode.PUSH_AUTHORIZATION_ORDER_ERROR to viewModel::onApiError,
                    ErrorCode.PIN_INCORRECT to viewModel::onApiError,
                )
            )
        )
    }

    private val blockadeNotifier: BlockadeWarningPresenter by inject()

    private fun initViews(binding: FragmentModifyStatementAgreementsBinding) {
        binding.pinConfirmView.setupButtonListeners(onClickWithPassword = viewModel::onPasswordConfirm)
    }

    private fun cancelFingerprint() {
        viewModel.onFingerprintFailed()
    }

    private fun submitPassword(password: CharArray) {
        // Joins the characters into one String, so the chars '1', '2', '3', '4' become "1234".
        viewModel.onPasswordConfirm(password.concatToString())
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.GoToConfirmation -> {
                findNavController()
                    .navigate(
                        ModifyStatementAgreementsFragmentDirections.toConfirmation(viewEvent.success)
                    )
            }
            ViewEvent.FingerprintFailed -> {
                FingerprintErrorDialog().showFingerprintError(requireContext())
            }
            is ViewEvent.ShowAuthErrorDialog -> {
                blockadeNotifier.show(requireContext(), viewEvent.isBlockadeWarn)
            }
            is ViewEvent.ErrorOccurred -> {
                // The rejected PIN is cleared before the error is shown, so a retry starts from
                // empty input.
                binding.pinConfirmView.clearInput()
                apiErrorPresenter.showError(requireContext(), viewEvent.throwable)
            }
        }
    }

    private fun renderViewState(binding: FragmentModifyStatementAgreementsBinding, viewState: ViewState) {
        setLoading(viewState.loadingVisible)
        binding.pinLayout.isVisible = viewState.pinLayoutVisible
        binding.pinConfirmView.apply {
            setConfirmType(viewState.confirmationType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        // Both observers are tied to the view lifecycle, so they stop with the view and register
        // again whenever a new view is created.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState -> renderViewState(binding, viewState) }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)

        // The same availability check is passed to the view model, so the prompt starts only in
        // the case the view model was told about. It runs on every view creation.
        if (fingerprintFacade.isFingerprintAvailable()) {
            fingerprintFacade.authenticate()
        }
    }

}
