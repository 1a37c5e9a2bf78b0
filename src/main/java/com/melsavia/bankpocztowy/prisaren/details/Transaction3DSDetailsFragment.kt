/*
 * Shows a transaction held in the navigation arguments as a Compose screen and turns the user's
 * confirm, reject, PIN and fingerprint actions into view model calls. The view model is built from
 * the transaction, whether fingerprint is available and whether an earlier back stack entry
 * exists. Its results come back as events observed in onViewCreated, and each event becomes a
 * navigation to a result screen, a back action or an error dialog. Fingerprint results return
 * through the facade's callbacks into the same view model.
 */
package com.melsavia.bankpocztowy.prisaren.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.activity.addCallback
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.ImageLoader
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.prisaren.details.composable.Transaction3DSDetails
import com.melsavia.bankpocztowy.prisaren.result.ResultType
import com.melsavia.bankpocztowy.ui.compose.LocalImageLoader
import errors.ErrorHandler
import fingerprint.FingerprintFacade
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class Transaction3DSDetailsFragment : BaseFragmentKt() {

    private val navArgs by navArgs<Transaction3DSDetailsFragmentArgs>()

    /**
     * The parameters are evaluated lazily on first access, which happens while composing. Reading
     * them touches the fingerprint facade, which needs a context, and the NavController, so first
     * access must come after the fragment is attached.
     */
    private val viewModel: Transaction3DSDetailsViewModel by viewModel {
        parametersOf(
            navArgs.transaction,
            fingerprintFacade.isFingerprintAvailable(),
            hasPreviousBackStackEntry()
        )
    }

    private val imageLoader: ImageLoader by inject()

    /**
     * The facade is given callbacks: successful authentication forwards the characters to the view
     * model, and failure or closing switches the view model to PIN entry.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireContext(),
            FingerprintFacade.create(
                onAuthenticate = { onFingerprintData(it) },
                onFailure = { onFingerprintClosed() }
            )
        )
    }

    private val errorHandler: ErrorHandler by inject()

    private fun hasPreviousBackStackEntry(): Boolean {
        // False when this screen is the root of the navigation back stack.
        return findNavController().previousBackStackEntry != null
    }

    private fun navigateToExpiredResult(merchantUrl: String?) {
        // All three result navigations pass resultCanReturnToList unchanged from the arguments so
        // the result screen can choose its exit.
        navigateSafely(
            Transaction3DSDetailsFragmentDirections.toResult(
                ResultType.Expired(
                    merchantUrl = merchantUrl,
                    canReturnToList = navArgs.resultCanReturnToList
                )
            )
        )
    }

    private fun navigateToResult(data: Transaction3DSData) {
        navigateSafely(
            Transaction3DSDetailsFragmentDirections.toRejection(
                data,
                navArgs.resultCanReturnToList
            )
        )
    }

    private fun navigateToConfirmSuccess(merchantUrl: String?) {
        navigateSafely(
            Transaction3DSDetailsFragmentDirections.toResult(
                ResultType.ConfirmSuccess(
                    merchantUrl = merchantUrl,
                    canReturnToList = navArgs.resultCanReturnToList
                )
            )
        )
    }

    private fun handleError(throwable: Throwable, merchantUrl: String?) {
        // The lambda is handed to the error handler as its follow-up action and navigates to the
        // ConfirmFail result with the merchant URL from the event.
        errorHandler.handle(requireContext(), throwable) {
            navigateSafely(
                Transaction3DSDetailsFragmentDirections.toResult(
                    ResultType.ConfirmFail(
                        merchantUrl = merchantUrl,
                        canReturnToList = navArgs.resultCanReturnToList
                    )
                )
            )
        }
    }

    private fun onFingerprintClosed() {
        viewModel.switchToPin()
    }

    private fun onFingerprintData(chars: CharArray) {
        viewModel.confirmWithFingerprint(chars)
    }

    private fun showUnknownError() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.error_unknown_error)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> findNavController().popBackStack() }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle rather than the fragment's,
            // because the fragment can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on loaderVisible, so the effect restarts and pushes the new value to the
                // base fragment's loader each time it changes.
                LaunchedEffect(viewModel.loaderVisible) {
                    setLoading(viewModel.loaderVisible)
                }

                // Makes the injected image loader available to any composable that reads
                // LocalImageLoader.
                CompositionLocalProvider(LocalImageLoader provides imageLoader) {
                    Transaction3DSDetails(
                        state = viewModel.state,
                        onConfirmClick = { viewModel.onConfirm() },
                        onRejectClick = { viewModel.showRejection() },
                        onPinConfirm = { viewModel.confirmWithPin(it) },
                        onFingerprintConfirm = { fingerprintFacade.authenticate() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle so the callback is removed with the view. The back press is
        // handed to the view model instead of popping here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }

        // Observing with viewLifecycleOwner keeps navigation from running while the view is gone.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DetailsEvent.HandleError -> handleError(event.error, event.merchantUrl)
                is DetailsEvent.ShowSuccess -> navigateToConfirmSuccess(event.merchantUrl)
                is DetailsEvent.ShowRejection -> navigateToResult(event.transaction)
                is DetailsEvent.ShowExpiredError -> navigateToExpiredResult(event.merchantUrl)
                DetailsEvent.Back -> {
                    // With no earlier entry there is nothing to pop to, so the activity is
                    // finished and its task removed instead.
                    if (hasPreviousBackStackEntry()) {
                        findNavController().popBackStack()
                    } else {
                        requireActivity().finishAndRemoveTask()
                    }
                }
                // Close is handled with the generic error dialog, whose OK then pops the back
                // stack.
                DetailsEvent.Close -> showUnknownError()
            }
        }
    }

}
