/*
 * Shows a deposit confirmation as a PDF preview and lets the user share it. The deposit id arrives
 * in the launching intent and reaches the view model through Koin parameters. Each time the
 * preview state changes, the share menu is installed only for a loaded PDF. A menu tap emits a
 * share event, which the activity observes and turns into a share intent for the PDF file.
 */
package com.melsavia.bankpocztowy.savings.deposits.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.binding.DepositConfirmationBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.extensions.createShareIntent
import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewShareEvent
import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewState
import com.melsavia.bankpocztowy.pdfPreview.ShareMenuProvider
import com.melsavia.bankpocztowy.pdfPreview.composable.PdfPreviewScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class DepositConfirmationActivity : BaseActivityKt() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DepositConfirmationBinding.inflate(layoutInflater)
    }

    private val viewModel: DepositConfirmationViewModel by viewModel {
        // Throws if the activity was launched without the DEPOSIT_ID extra, so launch it through
        // start.
        parametersOf(requireNotNull(intent.getStringExtra(DEPOSIT_ID)))
    }

    private var pdfPreviewMenu: ShareMenuProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()

        initPdfPreview(binding)

        viewModel.shareEvent.observe(this, ::onShareEvent)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the share item on every resume, and does nothing while no provider is
        // installed, such as before the PDF has loaded.
        pdfPreviewMenu?.shareMenuItemEnabled = true
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        setTitle(R.string.title_deposit_confirm)
    }

    private fun initPdfPreview(binding: DepositConfirmationBinding) =
        binding.pdfPreview.setContent {
            // The share menu is offered only while the PDF is loaded successfully.
            LaunchedEffect(viewModel.pdfPreviewState) {
                // Removing before reinstalling keeps at most one share provider registered while
                // the state changes repeatedly.
                removeMenuProvider()
                if (viewModel.pdfPreviewState is PdfPreviewState.Success) installMenuProvider()
            }

            PdfPreviewScreen(
                modifier = Modifier.fillMaxWidth(),
                state = viewModel.pdfPreviewState,
                loadPdfPreview = viewModel::loadPdfPreview,
            )
        }

    private fun installMenuProvider() {
        pdfPreviewMenu = ShareMenuProvider(viewModel::emitShareEvent)
            .also(::addMenuProvider)
    }

    private fun removeMenuProvider() {
        pdfPreviewMenu?.let(::removeMenuProvider)
        // Clearing the field stops onResume from touching a provider that is no longer attached.
        pdfPreviewMenu = null
    }

    private fun onShareEvent(pdfShareEvent: PdfPreviewShareEvent) {
        startActivity(createShareIntent(pdfShareEvent.pdfFile, "application/pdf"))
    }

    companion object {
        /**
         * Extra key shared by start and the view model's parameter lookup above.
         */
        private const val DEPOSIT_ID = "DEPOSIT_ID"

        @JvmStatic
        fun start(context: Context, depositId: String) =
            context.startActivity(
                Intent(context, DepositConfirmationActivity::class.java)
                    .putExtra(DEPOSIT_ID, depositId),
            )
    }
}
