package com.melsavia.bankpocztowy.cards.card.operations.contactless

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.CardImageLoader
import app.card.CardLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import contactless.SetContactlessUseCase
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class CardContactlessViewModel(
    private val fetchCardDetails: CardLoader,
    private val fetchCardImage: CardImageLoader,
    private val modifyContactless: SetContactlessUseCase,
) : BaseViewModel() {

    /**
     * The state is typed Any, so observers must check which state object arrives. postValue is
     * used because updates come from the io thread.
     */
    private val stateLiveData = MutableLiveData<Any>()
    val stateLiveDetails: LiveData<Any> = stateLiveData

    /**
     * Posts ContactlessDisable on subscribe, then either ContactlessLoaded on success or
     * ContactlessEnable on any error. The empty consumers discard the result.
     */
    fun loadCardData(cardId: String, details: CardDetails?) {
        // defer runs the lambda at subscription time, so getCard is called on the io thread.
        Single.defer {
            // When details are given, no fetch happens and only the image is loaded.
            if (details == null) fetchCardDetails.getCard(cardId) else Single.just(details)
        }
            .flatMap { card ->
                fetchCardImage.loadImage(card.imageLink)
                    .map { CardContactlessViewData(card, it) }
                    // Without an image the card is shown alone
                    .toSingle(CardContactlessViewData(card, null))
            }
            .doOnSuccess { stateLiveData.postValue(ContactlessLoaded(it)) }
            .doOnError { stateLiveData.postValue(ContactlessEnable) }
            .doOnSubscribe { stateLiveData.postValue(ContactlessDisable) }
            .subscribeOn(Schedulers.io())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * Only card.productId is sent with the pin. An error posts ContactlessModify, and completion
     * posts ActivityLauncherHelper.
     */
    fun modifyContactless(pin: String, card: CardDetails, activate: Boolean) {
        modifyContactless.invoke(pin, card.productId, activate)
            .subscribeOn(Schedulers.io())
            .doOnError { stateLiveData.postValue(ContactlessModify(it)) }
            .doOnComplete { stateLiveData.postValue(ActivityLauncherHelper) }
            .subscribeSilently()
            .addTo(disposables)
    }
}
