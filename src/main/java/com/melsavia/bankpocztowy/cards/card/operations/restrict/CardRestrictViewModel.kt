/*
 * Loads a card and its image for the restrict screen, then submits the restriction. Every step
 * reports through one LiveData of untyped state objects. The work runs on the io scheduler, and
 * its subscriptions are added to the inherited disposables.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.CardImageLoader
import app.card.CardLoader
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.envelobank.aplikacja.R
import rennoto.RennoToUseCase

internal class CardRestrictViewModel(
    private val fetchCardDetails: CardLoader,
    private val fetchCardImage: CardImageLoader,
    private val rennoTo: RennoToUseCase,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<Any>()
    val stateLiveData: LiveData<Any> = mutableState

    fun loadData(cardId:String,cardDetails: CardDetails?) {
        // defer postpones the lookup until subscription, so any fetch runs on the io thread. An
        // empty image result still yields view data, with a null image. A failure in either step
        // posts UnknownErrorState.
        Single.defer { loadCardDetails(cardId,cardDetails) }
            .flatMap { card ->
                fetchCardImage.loadImage(card.imageLink)
                    .map { CardRestrictViewData(card, it) }
                    .defaultIfEmpty(CardRestrictViewData(card, null))
            }
            .doOnSuccess { mutableState.postValue(LoadedState(it)) }
            .doOnError { mutableState.postValue(UnknownErrorState(it)) }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mutableState.value = RennoTo.INSTANCE }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    // Uses the passed card details when present, otherwise fetches them by id
    private fun loadCardDetails(cardId:String,args: CardDetails?): Single<CardDetails> {
        return if (args != null) {
            Single.just(args)
        }
        else {
            fetchCardDetails.getCard(cardId)
        }
    }

    fun rennoTo(
        pin: String,
        card: CardDetails,
        isTemporary: Boolean,
        reason: Int,
    ) {
        // The card must have a productId, otherwise the !! throws before anything is subscribed.
        // Completion posts UnrestrictCard.INSTANCE, and a failure posts ErrorState.
        rennoTo.invoke(pin, card.productId!!, isTemporary, toRestrictReason(reason))
            .subscribeOn(Schedulers.io())
            .doOnComplete { resetState() }
            .doOnError { mutableState.postValue(ErrorState(it)) }
            .subscribeSilently()
            .addTo(disposables)
    }

    private fun toRestrictReason(reason: Int): CardRestrictReason {
        // Any view id other than the four listed, including an unknown one, maps to OTHER.
        return when (reason) {
            R.id.restrict_reason_atm_keep -> CardRestrictReason.ATM_KEEP_CARD
            R.id.restrict_reason_data_stolen -> CardRestrictReason.STOLEN_CARD_DATA
            R.id.restrict_reason_lost -> CardRestrictReason.LOST_CARD
            R.id.restrict_reason_stolen -> CardRestrictReason.STOLEN_CARD
            else -> CardRestrictReason.OTHER
        }
    }

    private fun resetState() {
        mutableState.postValue(UnrestrictCard.INSTANCE)
    }
}
