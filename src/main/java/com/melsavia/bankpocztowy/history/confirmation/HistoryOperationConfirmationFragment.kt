/*
 * Shows a PDF preview of one history operation's confirmation in a Compose view, passing the
 * operation id from the navigation arguments into the view model. The view model's preview state
 * drives the screen and also decides whether a share menu provider is attached to the activity's
 * menu host. Tapping share makes the view model emit a shareEvent, which this fragment turns into
 * a share intent for the PDF file. The single provider reference is cleared on each state change
 * and when the view is destroyed.
 */
package com.melsavia.bankpocztowy.history.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.extensions.createShareIntent
import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewShareEvent
import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewState
import com.melsavia.bankpocztowy.pdfPreview.ShareMenuProvider
import com.melsavia.bankpocztowy.pdfPreview.composable.PdfPreviewScreen
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HistoryOperationConfirmationFragment : BaseFragmentKt() {

    private val navArgs: HistoryOperationConfirmationFragmentArgs by navArgs()
    private val viewModel: HistoryOperationConfirmationViewModel by viewModel {
        parametersOf(navArgs.operationId)
    }

    /**
     * Resolved once without synchronization; requireActivity throws before attachment, so this is
     * read only from view-time code.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * Null whenever no provider is attached; only registerShareMenu sets it and only
     * unregisterShareMenu clears it.
     */
    private var shareMenuProvider: ShareMenuProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the view lifecycle, matching the cleanup in
            // onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The share menu is only offered while the preview is in the success state
                LaunchedEffect(key1 = viewModel.pdfPreviewState) {
                    // Removing first keeps at most one provider attached, even when the effect
                    // restarts with another Success state.
                    unregisterShareMenu()
                    if (viewModel.pdfPreviewState is PdfPreviewState.Success) {
                        registerShareMenu()
                    }
                }

                PdfPreviewScreen(
                    modifier = Modifier.fillMaxSize(),
                    state = viewModel.pdfPreviewState,
                    loadPdfPreview = viewModel::loadPdfPreview,
                )
            }
        }
    }

    override fun onDestroyView() {
        // The activity's menu host outlives this view, so the provider must be removed here.
        unregisterShareMenu()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing when no provider is registered.
        shareMenuProvider?.shareMenuItemEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Tied to the view lifecycle, so events arriving after the view is destroyed are not
            // delivered here.
            shareEvent.observe(viewLifecycleOwner, ::onShareEvent)
        }
    }

    private fun onShareEvent(event: PdfPreviewShareEvent) {
        val intent = requireContext().createShareIntent(
            file = event.pdfFile,
            type = "application/pdf"
        )
        startActivity(intent)
    }

    private fun registerShareMenu() {
        val shareMenuProvider = ShareMenuProvider(
            onShareMenuItemClick = viewModel::emitShareEvent
        )
        menuHost.addMenuProvider(shareMenuProvider)

        this.shareMenuProvider = shareMenuProvider
    }

    private fun unregisterShareMenu() {
        // Local copy lets the mutable property be smart-cast to non-null.
        val shareMenuProvider = shareMenuProvider
        if (shareMenuProvider != null) {
            menuHost.removeMenuProvider(shareMenuProvider)
        }
        this.shareMenuProvider = null
    }
}
