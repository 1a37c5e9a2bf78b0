/*
 * Gives PdfPreviewViewModel a loader that downloads the confirmation file for the operation id
 * fixed at construction.
 */
package com.melsavia.bankpocztowy.history.confirmation

import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewViewModel
import history.DownloadHistoryFileUseCase

class HistoryOperationConfirmationViewModel(
    private val operationId: String,
    private val downloadHistoryOperationConfirmation: DownloadHistoryFileUseCase
) : PdfPreviewViewModel(
    loadPdfFile = { downloadHistoryOperationConfirmation.invoke(operationId) }
)
