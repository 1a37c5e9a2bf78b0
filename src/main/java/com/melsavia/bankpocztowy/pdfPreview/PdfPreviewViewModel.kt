/*
 * Fetches a PDF through the supplied Single and opens it with PdfRenderer on the io scheduler. It
 * then renders all pages on the computation scheduler and publishes the outcome in the
 * Compose-observable pdfPreviewState. The fetched file is kept so that emitShareEvent can wrap it
 * in a share event.
 */
package com.melsavia.bankpocztowy.pdfPreview

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File

abstract class PdfPreviewViewModel(
    private val loadPdfFile: () -> Single<File>,
) : BaseViewModel() {

    /**
     * This is set as soon as the file arrives, even if rendering fails afterwards. It stays null
     * until then.
     */
    private var pdfFile: File? = null

    var pdfPreviewState: PdfPreviewState by mutableStateOf(PdfPreviewState.IdleState)
        private set

    private val shareEventSource = SingleLiveEvent<PdfPreviewShareEvent>()
    val shareEvent: LiveData<PdfPreviewShareEvent> = shareEventSource

    fun loadPdfPreview(width: Int) {

        // This check ignores repeated calls while loading or after success. It lets a call retry
        // after an error.
        if(pdfPreviewState.shouldLoadPdf) {
            pdfPreviewState = PdfPreviewState.LoadingState


            loadPdfFile()
                .doOnSuccess { pdfFile = it }
                .map { file ->
                    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    // If the constructor throws, nothing else owns the descriptor, so it is closed
                    // here. On success the renderer owns it, and renderAllPages closes the
                    // renderer.
                    try {
                        PdfRenderer(descriptor)
                    } catch (e: Exception) {
                        descriptor.close()
                        throw e
                    }
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .map { renderer -> PdfPreviewState.Success(renderer.renderAllPages(
                    width = width
                ))
                }
                .doOnError { timber.log.Timber.e(it) }
                .subscribeBy(
                    onError = {
                        pdfPreviewState = if (it.getErrorCode() == ErrorCode.MAX_METHOD_INVOCATION_EXCEEDED){
                            // This is used only when the error maps to
                            // MAX_METHOD_INVOCATION_EXCEEDED. Every other failure, including
                            // rendering errors, becomes GenericError.
                            PdfPreviewState.ErrorState.LimitExceededError
                        } else {
                            PdfPreviewState.ErrorState.GenericError
                        }
                    },
                    onSuccess = {
                        pdfPreviewState = it
                    }
                )
                .addTo(disposables)
        }
    }

    fun emitShareEvent() {
        // Calling this before a file has loaded throws IllegalArgumentException from
        // requireNotNull.
        shareEventSource.value = PdfPreviewShareEvent(requireNotNull(pdfFile))
    }

}
