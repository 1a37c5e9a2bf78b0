/*
 * Loads the pre-login start screen content and turns the BLIK fast-payments status into one-shot
 * view events. loadData zips three dictionary requests with the BLIK status request and, once all
 * four have emitted, copies their values into one ViewState. emitBlikEvent reads that stored
 * state, so it yields an event only after loadData's update has reached mutableViewState.
 */
package com.melsavia.bankpocztowy.preLogin.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import blik.BlikFastPaymentsStatus
import app.blik.settings2.BlikStatusFetcher
import app.blik.settings2.Disabled as DisabledStatus
import blik.EnabledStatus
import blik.NotLoaded
import blik.UnknownStatus
import carousel.CarouselBuilder
import carousel.CarouselEntry
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.rx.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class StartViewModel(
    private val dictionaryService: DictionaryService,
    private val carouselEntryMapper: CarouselBuilder,
    private val fetchBlikFastPaymentsStatus: BlikStatusFetcher,
) : BaseViewModel() {

    val viewState: LiveData<ViewState> get() = mutableViewState
    /**
     * Starts with a default ViewState whose BLIK status is NotLoaded, so the value is non-null
     * before any load completes.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState())
    val viewEvent: LiveData<ViewEvent> get() = viewEventSource
    private val viewEventSource = SingleLiveEvent<ViewEvent>()
    /**
     * Single.zip emits only after every source succeeds. A missing dictionary key writes an empty
     * string rather than keeping the earlier value.
     */
    fun loadData() {
        // The LOGIN_PAGE_MESSAGES dictionary goes to the carousel builder. Subscription happens on
        // the io scheduler, and the subscription is added to the view model's disposables.
        Single.zip(
            dictionaryService.requestDictionary2(DictionaryName.MESSAGES),
            dictionaryService.requestDictionary2(DictionaryName.PARAMETERS),
            dictionaryService.requestDictionary2(DictionaryName.LOGIN_PAGE_MESSAGES),
            fetchBlikFastPaymentsStatus.observeStatus()
        ) { messages,
            parameters,
            carousel,
            blikFastPayments ->
            mutableViewState.postUpdatedValue { viewState ->
                viewState.copy(
                    widgetMessage = messages["DSH_PRELOGIN_BALANCE_OUTTIME"]?.value
                        ?: "",
                    widgetParameters = parameters["DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD"]?.value
                        ?: "",
                    carouselItems = carouselEntryMapper.buildEntries(carousel),
                    blikFastPaymentsStatus = blikFastPayments
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy()
            .addTo(disposables)
    }

    /**
     * Emits nothing for the initial NotLoaded, before loadData has delivered.
     */
    fun emitBlikEvent() {
        // A null state falls through to the else branch, like any unmatched status.
        when (val initialBlikStatus = mutableViewState.value?.blikFastPaymentsStatus) {
            is DisabledStatus -> {
                // For a Disabled status, the embedded BlikStatus decides the event: ACTIVE gives
                // BlikActive, and any other value gives BlikInactive.
                if (initialBlikStatus.blikStatus == BlikStatus.ACTIVE) {
                    viewEventSource.postValue(ViewEvent.BlikActive)
                } else {
                    viewEventSource.postValue(ViewEvent.BlikInactive)
                }
            }
            // UnknownStatus and EnabledStatus are matched as single objects, not by type.
            UnknownStatus -> viewEventSource.postValue(ViewEvent.BlikUnavailable)
            // Fast payments on: the event that opens the ticket screen.
            EnabledStatus -> viewEventSource.postValue(ViewEvent.BlikInactive)
            else -> Unit
        }
    }

    /**
     * The defaults let the screen render empty text and no carousel before loadData completes.
     */
    data class ViewState(
        val widgetMessage: String = "",
        val widgetParameters: String = "",
        val carouselItems: List<CarouselEntry> = listOf(),
        val blikFastPaymentsStatus: BlikFastPaymentsStatus = NotLoaded,
    )

    sealed interface ViewEvent {
        object BlikInactive : ViewEvent
        object BlikUnavailable : ViewEvent
        object BlikActive : ViewEvent
    }

    companion object
}
