/*
 * Shows a consent screen for joining a card program, rendering it with Compose inside a fragment.
 * UI callbacks go to the view model, which emits one-off events; onViewCreated observes those
 * events and turns them into navigation, document opening, error dialogs or a fingerprint prompt.
 * The view model and the fingerprint facade are lazy delegates that refer to each other. Creating
 * the view model reads fingerprint availability, which injects the facade first, while the
 * facade's callbacks touch the view model only when they fire.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.composable.JoinValdaFen
import com.melsavia.bankpocztowy.extensions.navigateSafely
import androidx.navigation.fragment.NavHostFragment
import fingerprint.FingerprintFacade
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class JoinValdaFenConsentsFragment : BaseFragmentKt() {
    private val args: JoinValdaFenConsentsFragmentArgs by navArgs()

    /**
     * The view model gets the card id and a fingerprint-availability flag. Its first access forces
     * facade injection, so it must happen after the fragment is attached.
     */
    private val viewModel by viewModel<JoinValdaFenConsentsViewModel> {
        parametersOf(args.cardId, fingerprintFacade.isFingerprintAvailable())
    }

    /**
     * Injection calls requireContext(). A successful scan hands its chars to the view model, and a
     * failure falls back to PIN entry through cancelFingerprint.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireContext(),
            FingerprintFacade.create(
                onAuthenticate = {
                    viewModel.approveWithFingerprint(chars = it)
                },
                onFailure = ::cancelFingerprint,
            ),
        )
    }

    private val errorDialogs: ErrorHandler by inject()

    private fun handleError(error: Throwable) {
        // After the dialog is dismissed, the user is sent to the result destination.
        errorDialogs.handle(requireContext(), error) { navigateToHome() }
    }

    private fun cancelFingerprint() {
        viewModel.onPinRequested()
    }

    private fun openUrl(url: String) {
        // Any exception, such as the device having no activity that can view the URL, is swallowed
        // and shown as a short toast.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                R.string.no_browser_info,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed even if the fragment itself stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // The effect restarts whenever loaderVisible changes between compositions and
                // forwards the new value to the base fragment's loader.
                LaunchedEffect(viewModel.loaderVisible) {
                    setLoading(viewModel.loaderVisible)
                }
                JoinValdaFen(
                    state = viewModel.state,
                    onRetryClick = { viewModel.retry() },
                    onCheckAllRequiredChange = { viewModel.onSelectAllChanged(it) },
                    onDownloadDocumentClick = { viewModel.onDocumentOpened(it) },
                    onCheckClick = { statement, checked ->
                        viewModel.onStatementCheckedChanged(
                            statement,
                            checked,
                        )
                    },
                    onConfirmClick = { viewModel.chooseApprovalMethod() },
                    onPinConfirmClick = { password -> viewModel.approveWithPin(password) },
                    onFingerprintConfirmClick = { fingerprintFacade.authenticate() },
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses go to the view model instead of popping directly; it decides whether to
        // emit NavigateBack. Registering with viewLifecycleOwner removes the callback along with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBack()
        }
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                JoinValdaFenConsentsEvent.NavigateBack -> NavHostFragment.findNavController(this).popBackStack()
                is JoinValdaFenConsentsEvent.OpenDocument -> openUrl(event.url)
                is JoinValdaFenConsentsEvent.HandleError -> handleError(event.error)
                JoinValdaFenConsentsEvent.ConsentsSaved -> navigateToCard()
                // Both this event and the fingerprint button start the same authentication.
                JoinValdaFenConsentsEvent.ShowFingerprint -> fingerprintFacade.authenticate()
            }
        }
    }

    private fun navigateToHome() {
        navigateSafely(
            JoinValdaFenConsentsFragmentDirections.toResult(),
        )
    }

    private fun navigateToCard() {
        // Passes on the same card id that this screen received.
        navigateSafely(
            JoinValdaFenConsentsFragmentDirections.toGoToProgram(
                cardId = args.cardId,
            ),
        )
    }
}
