/*
 * Loads a card's details and image for the blocking screen and runs block or unblock requests,
 * reporting every stage through one LiveData of BlockOperation states. Both Rx chains do their
 * work on the io scheduler and publish with postValue, so observers get updates from background
 * threads. Each subscription is added to the inherited disposables container. toOperationData
 * turns navigation data into the CardOperationData used by the result screens.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.block.BlockCardUseCase
import app.card.CardImageLoader
import app.card.CardLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.cards.card.operations.CardOperationData
import com.melsavia.bankpocztowy.cards.card.operations.OperationType
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

class CardBlockingViewModel(
    private val fetchCardDetails: CardLoader,
    private val fetchCardImage: CardImageLoader,
    private val blockCard: BlockCardUseCase
) : BaseViewModel() {

    /**
     * Only this class writes states; observers get the read-only stateLiveData view of the same
     * object.
     */
    private val mutableState = MutableLiveData<BlockOperation>()
    val stateLiveData: LiveData<BlockOperation> = mutableState

    fun loadCardDetails(
        cardId: String,
        cardDetails: CardDetails?
    ) {
        // defer makes the choice between passed details and a fetch happen at subscription time,
        // so the fetch starts only when the chain is subscribed.
        Single.defer {
                // Use the passed details when present, otherwise fetch them by id
                if (cardDetails != null) Single.just(cardDetails) else fetchCardDetails.getCard(cardId)
            }
                .flatMap { card ->
                    fetchCardImage.loadImage(card.imageLink)
                        .map { image ->
                            CardBlockingViewData(card, image)
                        }
                        .defaultIfEmpty(
                            CardBlockingViewData(
                                card = card,
                                cardImage = null
                            )
                        )
                }
                .doOnSuccess { state -> mutableState.postValue(LoadedState(state)) }
                .doOnError { throwable -> mutableState.postValue(LoadingState(throwable)) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mutableState.postValue(UnblockCard.INSTANCE) }
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    fun blockCard(pin: String, card: CardDetails) {
        // BLOCK and UNBLOCK share one path and differ only in the operation type sent.
        performBlock(pin, card, BlockingOperationType.BLOCK)
    }

    fun unblockCard(pin: String, card: CardDetails) {
        performBlock(pin, card, BlockingOperationType.UNBLOCK)
    }

    private fun performBlock(pin: String, card: CardDetails, type: BlockingOperationType) {
        // blockCard here is the injected use case, not the method of the same name. productId!!
        // throws before anything is subscribed if the card has no product id. Success posts
        // BlockCard.INSTANCE for both operation types; failure posts ErrorState.
        blockCard.invoke(pin, card.productId!!, type)
                .subscribeOn(Schedulers.io())
                .doOnComplete { mutableState.postValue(BlockCard.INSTANCE) }
                .doOnError { throwable -> mutableState.postValue(ErrorState(throwable)) }
                .subscribeSilently()
            .addTo(disposables)
    }

    fun toOperationData(data: CardBlockingNavigationData): CardOperationData =
        CardOperationData(
            data.cardId,
            if (data.operationType == BlockingOperationType.BLOCK)
                OperationType.BLOCK
            else
                OperationType.UNBLOCK
        )
}
