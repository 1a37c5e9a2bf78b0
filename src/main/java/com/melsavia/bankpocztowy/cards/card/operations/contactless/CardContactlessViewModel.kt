/*
 * Loads a card and its image for the contactless setup view and switches contactless payments on
 * or off. It reports progress through one LiveData of loosely typed state objects. Each call
 * subscribes on the io scheduler, posts states with postValue and adds its subscription to the
 * inherited disposables. Loading posts ContactlessDisable on subscribe, then ContactlessLoaded
 * with the view data, or ContactlessEnable on error.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.CardImageLoader
import app.card.CardLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import contactless.SetContactlessUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class CardContactlessViewModel(
    private val fetchCardDetails: CardLoader,
    private val fetchCardImage: CardImageLoader,
    private val modifyContactless: SetContactlessUseCase,
) : BaseViewModel() {

    /**
     * Typed as Any, so observers must check which state object has arrived.
     */
    private val stateLiveData = MutableLiveData<Any>()
    val stateLiveDetails: LiveData<Any> = stateLiveData

    fun loadCardData(cardId: String, details: CardDetails?) {
        Single.defer {
            // Defer delays the getCard call until subscription, and non-null details skip the
            // fetch.
            if (details == null) fetchCardDetails.getCard(cardId) else Single.just(details)
        }
            .flatMap { card ->
                fetchCardImage.loadImage(card.imageLink)
                    .map { CardContactlessViewData(card, it) }
                    // Without an image the card is shown alone
                    .defaultIfEmpty(CardContactlessViewData(card, null))
            }
            .doOnSuccess { stateLiveData.postValue(ContactlessLoaded(it)) }
            .doOnError { stateLiveData.postValue(ContactlessEnable.INSTANCE) }
            .doOnSubscribe { stateLiveData.postValue(ContactlessDisable.INSTANCE) }
            .subscribeOn(Schedulers.io())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * Only card.productId is sent with the pin. An error posts ContactlessError, and completion
     * posts ContactlessModify.
     */
    fun modifyContactless(pin: String, card: CardDetails, activate: Boolean) {
        // These callbacks run on the io thread, so states go out with postValue, not setValue.
        modifyContactless.invoke(pin, card.productId!!, activate)
            .subscribeOn(Schedulers.io())
            .doOnError { stateLiveData.postValue(ContactlessError(it)) }
            .doOnComplete { stateLiveData.postValue(ContactlessModify.INSTANCE) }
            .subscribeSilently()
            .addTo(disposables)
    }
}
