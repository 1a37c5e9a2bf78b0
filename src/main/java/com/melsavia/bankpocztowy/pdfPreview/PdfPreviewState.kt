/*
 * Models the PDF preview as idle, loading, rendered pages or one of two errors. shouldLoadPdf
 * allows a new load only from idle or error.
 */
package com.melsavia.bankpocztowy.pdfPreview

import androidx.compose.ui.graphics.ImageBitmap

sealed interface PdfPreviewState {

    sealed interface ErrorState : PdfPreviewState {
        object LimitExceededError: ErrorState
        object GenericError: ErrorState
    }

    object IdleState : PdfPreviewState
    object LoadingState : PdfPreviewState
    data class Success(val pages: List<ImageBitmap>) : PdfPreviewState


    val shouldLoadPdf : Boolean
        get() = this is IdleState || this is ErrorState
}
