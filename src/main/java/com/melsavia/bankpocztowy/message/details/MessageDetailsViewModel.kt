/*
 * Marks a message read and turns links tapped in a message body into one-shot view events for the
 * activity. markRead runs the use case on the io scheduler, adds the subscription to the
 * disposables inherited from BaseViewModel, and posts LoadFailed on error. handleUrlRequest sorts
 * a URL by scheme prefix or by host and sets the matching event synchronously.
 */
package com.melsavia.bankpocztowy.message.details

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.LoadFailed
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.MarketRequest
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.OfferRequest
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.WebRequest
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.rx.addTo
import app.message.domain.MarkMessageReadUseCase
import timber.log.Timber

class MessageDetailsViewModel(
    private val markMessageRead: MarkMessageReadUseCase
) : BaseViewModel() {

    /**
     * Each event type maps to one reaction in the activity's observer.
     */
    sealed interface ViewEvent {
        object LoadFailed : ViewEvent
        data class OfferRequest(val url: String) : ViewEvent
        data class MarketRequest(val url: String) : ViewEvent
        data class WebRequest(val uri: Uri) : ViewEvent
    }

    /**
     * The mutable source stays private, and callers see only the read-only LiveData.
     */
    private val viewEvents = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEvents

    @Suppress("CheckResult")
    fun markRead(msgId: String) {
        markMessageRead.execute(msgId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { viewEvents.postValue(LoadFailed) })
            .addTo(disposables)
    }

    fun handleUrlRequest(request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        when {
            url?.startsWith("offer://") == true ->
                viewEvents.value = OfferRequest(url.replace("offer://", ""))
            url?.startsWith("market://") == true ->
                viewEvents.value = MarketRequest(url.replace("market://", ""))
            // Assigning value directly requires the main thread, which holds because the WebView
            // calls shouldOverrideUrlLoading on it.
            url?.contains(URL_EBOK_HOST) == true ->
                viewEvents.value = WebRequest(Uri.parse(url))
            else -> Timber.d("Unhandled request: $url")
        }
        // True is returned for every request, including unhandled and null ones, so no link opens
        // inside the WebView.
        return true
    }

    companion object {
        private const val URL_EBOK_HOST = "https://www.lender.example"
    }
}
