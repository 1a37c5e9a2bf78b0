/*
 * Drives the card holds screen through a LiveData state. loadHolds posts LoadingState, then gets
 * card details either from the navigation data or from CardLoader by card id. It posts EmptyState
 * when the card has no holds; otherwise it reads the hold type label from the HOLD_TYPE dictionary
 * and posts ContentState. Any error in the chain posts ErrorState, which lets a later loadHolds
 * retry. The work runs on the RxJava io scheduler and is added to the base view model's
 * disposables.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.CardLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.dictionary.getValueOrEmpty
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.holds.HoldType
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsState.*
import io.reactivex.rxjava3.core.Completable
import app.rx.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class CardHoldsViewModel(
    private val fetchCardDetails: CardLoader,
    private val dictionaryService: DictionaryService
) : BaseViewModel() {

    /**
     * Updated only with postValue, because updates arrive from the io thread; callers see it
     * read-only as stateLiveData.
     */
    private val mutableStateLiveData = MutableLiveData<CardHoldsState>()
    val stateLiveData: LiveData<CardHoldsState> = mutableStateLiveData

    // Loads only when nothing has been loaded yet or the previous attempt failed.
    fun loadHolds(data: CardHoldsNavigationData) {
        // A call while Loading, Content or Empty is the current value does nothing, so repeated
        // calls don't start a second load.
        if (stateLiveData.value == null || stateLiveData.value == ErrorState) {
            // defer builds the chain only at subscription, so choosing between passed details and
            // a fetch happens on the io thread, and anything it throws reaches doOnError as
            // ErrorState.
            Completable.defer { resolveNavigationHolds(data) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mutableStateLiveData.postValue(LoadingState) }
                .doOnError { mutableStateLiveData.postValue(ErrorState) }
                .subscribeSilently()
                .addTo(disposables)
        }
    }

    private fun buildHoldsState(
        details: CardDetails,
        holdTypeValue: String
    ): CardHoldsViewData {
        // Each hold row repeats the card's masked number and the same hold type label; null holds
        // give an empty list.
        val holdsData = details.latestHolds.orEmpty().map {
            CardHoldData(it, details.maskCardNumber.orEmpty(), holdTypeValue)
        }
        // A missing name, number, funds value or hold summary becomes an empty string rather than
        // null.
        return CardHoldsViewData(
            holdsData,
            details.name.orEmpty(),
            details.maskCardNumber.orEmpty(),
            details.funds?.formatNumber().orEmpty(),
            details.holdSummary?.formatNumber().orEmpty()
        )
    }

    private fun fetchHolds(cardId: String): Completable =
        fetchCardDetails.getCard(cardId).flatMapCompletable { details ->
            deferHoldsLoad(details)
        }

    private fun deferHoldsLoad(details: CardDetails): Completable =
        Completable.defer {
            resolveHolds(details)
        }

    private fun resolveHolds(details: CardDetails): Completable {
        // Hold types are requested only when there are holds; an empty list goes straight to
        // EmptyState with no dictionary call.
        if (details.latestHolds.orEmpty().isNotEmpty()) {
            // The label is looked up by the CARD enum name, and every row gets that one label; a
            // failing dictionary request ends in ErrorState through loadHolds.
            return dictionaryService.requestDictionary(DictionaryName.HOLD_TYPE)
                .map { holdTypes -> buildHoldsState(details, holdTypes.getValueOrEmpty(HoldType.CARD.name)) }
                .flatMapCompletable { holds ->
                    Completable.fromAction {
                        mutableStateLiveData.postValue(ContentState(holds))
                    }
                }
        }
        return Completable.fromAction { postNoHolds() }
    }

    private fun postNoHolds() {
        mutableStateLiveData.postValue(EmptyState)
    }

    private fun resolveNavigationHolds(data: CardHoldsNavigationData): Completable {
        val cardDetails = data.cardDetails
        if (cardDetails != null) {
            // Details passed with navigation are used as they are, with no card request.
            return deferHoldsLoad(cardDetails)
        }
        return fetchHolds(data.cardId)
    }
}
