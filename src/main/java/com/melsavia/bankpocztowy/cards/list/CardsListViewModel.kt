/*
 * Loads the card list on the io scheduler and posts each screen state to LiveData. DividerElement
 * is posted on subscribe. Then either the loaded card view data is posted, or, when there are no
 * cards at all, a state chosen by whether any account exists. On error, SpacerElement is posted
 * and the error is logged.
 */
package com.melsavia.bankpocztowy.cards.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cards.CardListSource
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.extensions.subscribeSilently

@Suppress("LongParameterList")
class CardsListViewModel(
    private val fetchCardsList: CardListSource,
    private val fetchAccounts: AccountFetcher,
    private val cardViewDataCreator: CardListMapper,
) : BaseViewModel() {

    private val mutableStateLiveData = MutableLiveData<CardsListState>()
    val stateLiveData: LiveData<CardsListState> = mutableStateLiveData

    /**
     * Fetches accounts at list level. It posts EmptyStateElement when the result, treated as a
     * list, is empty, and LoadingElement otherwise.
     */
    private fun buildNoCardCheck(): io.reactivex.rxjava3.core.Completable {
        return fetchAccounts
            .fetchAccounts(AccountRepository.FetchAccountLevel.LIST)
            .flatMapCompletable { result ->
                io.reactivex.rxjava3.core.Completable.fromAction {
                    mutableStateLiveData.postValue(
                        if ((result as List<*>).isEmpty())
                            EmptyStateElement.INSTANCE else LoadingElement.INSTANCE
                    )
                }
            }
    }

    fun loadData() {
        val disposable = fetchCardsList.getCardList()
            .doOnSubscribe {
                mutableStateLiveData.postValue(DividerElement.INSTANCE)
            }
            .map { cardList ->
                cardViewDataCreator.toViewData(cardList)
            }
            .flatMapCompletable { cardViewData ->
                if (cardViewData.validCards.isEmpty() && cardViewData.invalidCards.isEmpty())
                    // Accounts are checked only when both the valid and the invalid card lists are
                    // empty. A single invalid card is enough to post CardListLoaded.
                    buildNoCardCheck()
                else
                    io.reactivex.rxjava3.core.Completable.fromAction {
                        mutableStateLiveData.postValue(CardListLoaded(cardViewData))
                    }
            }
            .doOnError { error: Throwable ->
                mutableStateLiveData.postValue(SpacerElement.INSTANCE)
                timber.log.Timber.e(error)
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        // postValue is used throughout because the stream runs on the io scheduler, not the main
        // thread.
        disposable.subscribeSilently()
            .addTo(disposables)
    }
}
