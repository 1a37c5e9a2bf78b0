/*
 * Turns the URLs an activation web page loads into screen state and one-time events, and runs file
 * downloads for that page. A download starts in onDownloadRequested or requestDownload. Without
 * storage permission the request is parked in pendingRequest until resumePendingDownload is
 * called. Either way, showDownloadDialog emits a dialog event whose OK listener pushes the request
 * into downloadRequests. The init pipeline then fetches it on an IO thread and posts progress and
 * the result as events.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView

import android.content.DialogInterface
import android.webkit.WebResourceRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import archive.ArchiveClient
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import app.download.DownloadFileRequest
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import session.SessionManager
import timber.log.Timber

public class ActivationProcessWebViewViewModel(
    private val downloadPdfFile: ArchiveClient,
    private val sessionManager: SessionManager
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData(
        ViewState()
    )
    public val viewState: LiveData<ViewState> = mutableViewState
    private val viewEventSource = SingleLiveEvent<ViewEvent>()
    public val viewEvent: LiveData<ViewEvent> = viewEventSource

    /**
     * Set only by requestDownload when permission is missing, and cleared by resumePendingDownload
     * once permission is granted.
     */
    private var pendingRequest: DownloadFileRequest? = null

    private val downloadRequests: PublishSubject<DownloadFileRequest> = PublishSubject.create()

    /**
     * A second confirmation within 250 ms replaces the first, so only the last one runs. switchMap
     * drops a running download when a newer request arrives. Errors become DownloadFailed, so the
     * subject stays subscribed for later requests. Events are posted with postValue because this
     * runs on an IO thread.
     */
    init {
        // Confirmed download requests are fetched and their outcome is posted as a view event.
        downloadRequests
            .debounce(250, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .switchMap { request ->
                downloadPdfFile
                    .download(request)
                    .doOnSubscribe { viewEventSource.postValue(ViewEvent.DownloadInProgress) }
                    .doOnError { Timber.e(it) }
                    .map { ViewEvent.DownloadSuccessful(file = it) as ViewEvent }
                    .onErrorReturnItem(ViewEvent.DownloadFailed)
            }
            .subscribeBy(
                onNext = { event -> viewEventSource.postValue(event) }
            )
            .addTo(disposables)
    }

    private fun showDownloadDialog(request: DownloadFileRequest) {
        // Nothing is fetched until the user taps OK; dismissing the dialog leaves downloadRequests
        // untouched.
        viewEventSource.value = ViewEvent.ShowDownloadDialog { _, _ ->
            downloadRequests.onNext(request)
        }
    }

    public fun handleUrl(url: String?) {
        mutableViewState.value = ViewState(
            backButtonVisible = url != "envelo://confirm" && url != "envelo://error",
            successVisible = url == "envelo://confirm",
            errorVisible = url == "envelo://error",
        )
        if (url == "envelo://confirm") {
            sessionManager.endSession()
            viewEventSource.value = ViewEvent.ActivationConfirmed
        }
    }

    public fun onDownloadRequested(
        url: String,
        contentDisposition: String,
        mimeType: String,
    ) {
        // Goes straight to the dialog, with no storage-permission check, unlike requestDownload.
        showDownloadDialog(DownloadFileRequest(url, contentDisposition, mimeType))
    }

    public fun requestDownload(
        storagePermissionGranted: Boolean,
        url: String,
        contentDisposition: String,
        mimeType: String,
    ) {
        val request = DownloadFileRequest(url, contentDisposition, mimeType)

        if (!storagePermissionGranted) {
            pendingRequest = request
            viewEventSource.postValue(ViewEvent.RequestStoragePermission)
        } else {
            showDownloadDialog(request)
        }
    }

    public fun resumePendingDownload(storagePermissionGranted: Boolean) {
        if (storagePermissionGranted) {
            // A pending request must exist here, or requireNotNull throws. On denial the request
            // stays stored, so a later grant can still use it.
            showDownloadDialog(requireNotNull(pendingRequest))
            pendingRequest = null
        } else {
            viewEventSource.postValue(ViewEvent.DownloadCancelled)
        }
    }

    public fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        return when {
            url != null && url.startsWith("tel:") -> {
                viewEventSource.value = ViewEvent.PhoneNumberRequest(url)
                true
            }
            url != null && url.startsWith("mailto:") -> {
                viewEventSource.value = ViewEvent.SendEmailRequest(url)
                true
            }
            url != null && url.startsWith("intent:") -> {
                viewEventSource.value = ViewEvent.IntentUriRequest(url)
                true
            }
            url != null && url.startsWith("fb://profile") -> true
            else -> false
        }
    }

    /**
     * The defaults give the normal in-process page: back button shown, no result panel.
     */
    public data class ViewState(
        public val backButtonVisible: Boolean = true,
        public val successVisible: Boolean = false,
        public val errorVisible: Boolean = false,
    )

    public sealed interface ViewEvent {
        public data class PhoneNumberRequest(public val uri: String) : ViewEvent
        public data class SendEmailRequest(public val uri: String) : ViewEvent
        public data class ShowDownloadDialog(
            public val onOkClick: DialogInterface.OnClickListener,
        ) : ViewEvent
        public data class IntentUriRequest(public val uri: String) : ViewEvent
        public object RequestStoragePermission : ViewEvent
        public object DownloadCancelled : ViewEvent
        public object DownloadInProgress : ViewEvent
        public data class DownloadSuccessful(public val file: File) : ViewEvent
        public object DownloadFailed : ViewEvent
        public object ActivationConfirmed : ViewEvent
    }

    public companion object
}
