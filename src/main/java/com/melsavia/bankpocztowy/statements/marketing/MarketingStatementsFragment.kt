/*
 * Shows a Compose screen of marketing statements and connects its callbacks to a Koin-provided
 * view model and a fingerprint facade. Checkbox, retry and confirm actions go straight to
 * view-model methods. The PIN path passes the typed PIN as a char array. On the fingerprint path
 * the facade hands encrypted bytes back to the view model, and a fingerprint failure falls back to
 * PIN approval. Events from the view model then navigate up, show an error dialog, or open the
 * fingerprint prompt.
 */
package com.melsavia.bankpocztowy.statements.marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.statements.marketing.composable.MarketingStatements
import errors.ErrorHandler
import fingerprint.FingerprintFacade
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class MarketingStatementsFragment : BaseFragmentKt() {
    /**
     * Resolved lazily and needs requireContext, so it must not be touched before the fragment is
     * attached. Its callbacks call into viewModel, which in turn needs this facade.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireContext(),
            FingerprintFacade.create(
                onAuthenticate = { encryptedBytes ->
                    confirmWithFingerprint(encryptedBytes)
                },
                onFailure = {
                    switchToPinApproval()
                }
            )
        )
    }

    /**
     * The availability flag is read once, when the view model is first created, so later changes
     * to fingerprint enrolment are not passed in.
     */
    private val viewModel: MarketingStatementsViewModel by viewModel {
        parametersOf(fingerprintFacade.isFingerprintAvailable())
    }

    private val errorHandler: ErrorHandler by inject()

    private fun handleAuthorizationError(e: Throwable) {
        // showUnknownErrorDialog is passed as the fallback the handler can invoke.
        errorHandler.handle(requireContext(), e, ::showUnknownErrorDialog)
    }

    private fun switchToPinApproval() {
        viewModel.switchToPinApproval()
    }

    private fun confirmWithFingerprint(encryptedBytes: CharArray) {
        viewModel.confirmWithFingerprint(encryptedBytes)
    }

    private fun showUnknownErrorDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.error_unknown_error)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment's,
            // matching how the fragment view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reruns only when the key value differs on a recomposition, forwarding the loader
                // flag to the base fragment.
                LaunchedEffect(viewModel.loaderVisible) {
                    setLoading(viewModel.loaderVisible)
                }
                MarketingStatements(
                    viewModel.state!!,
                    onRetryClick = viewModel::reload,
                    onCheckAllClick = viewModel::setAllChecked,
                    onConfirmClick = viewModel::onPinConfirmClick,
                    onPinConfirmClick = { pin -> viewModel.confirmWithPin(pin.toCharArray()) },
                    onFingerprintConfirmClick = { fingerprintFacade.authenticate() },
                    onStatementCheckChange = viewModel::setStatementChecked,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                ViewEvent.Completed -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
                ViewEvent.PrepareFailed -> showUnknownErrorDialog()
                is ViewEvent.HandleAuthorizationError -> handleAuthorizationError(event.error)
                ViewEvent.ShowFingerprintPrompt -> fingerprintFacade.authenticate()
            }
        }
    }
}
