/*
 * Loads a product's account and hold data and turns it into screen state for the hold list.
 * loadData first requests the HOLD_TYPE dictionary, then fetches the product data and maps it
 * through toViewData. toViewData uses the dictionary to fill in titles and type labels. Every
 * resulting state, including the error state, is published to state. onHoldClicked emits a
 * navigation event carrying the row's raw HoldData.
 */
package com.melsavia.bankpocztowy.holds.list

import qualaLia.QualaLiaData
import qualaLia.QualaLiaInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.holds.HoldData
import com.melsavia.bankpocztowy.domain.holds.HoldType
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class QualaLiaViewModel(
    private val fetchQualaLia: QualaLiaInteractor,
    private val dictionaryService: DictionaryService
) : BaseViewModel() {

    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    private val mutableEvent = MutableLiveEvent<HoldsEvent>()
    val event: LifecycleEventHandler<HoldsEvent> = mutableEvent

    fun loadData(productId: String) {
        // Runs only while no state has been set. doOnSubscribe sets a state at once, so any later
        // call does nothing, even after an error.
        if (!state.isInitialized) {
            // The dictionary arrives before the product fetch starts. A content state with no data
            // is emitted first, so emptyHoldsVisible is true until the mapped state follows.
            dictionaryService
                .requestDictionary(DictionaryName.HOLD_TYPE)
                .flatMapObservable { dict ->
                    fetchQualaLia
                        .fetchQualaLia(productId)
                        .map {
                            ViewState(contentVisible = true, qualaLia = toViewData(it, dict))
                        }
                        .toObservable()
                        .startWithItem(ViewState(contentVisible = true))
                }
                .doOnSubscribe {
                    // This uses value rather than postValue, so the loader state is stored at
                    // subscription, before any emission from the requests.
                    mutableState.value = ViewState(loaderVisible = true)
                }
                .doAfterNext(mutableState::postValue)
                .doOnError { error ->
                    Timber.e(error)
                    // A failure in either request, or while mapping, ends the stream and leaves
                    // only the error flag set.
                    mutableState.postValue(ViewState(errorVisible = true))
                }
                // state updates and errors are already handled by the operators above
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
                .addTo(disposables)
        }
    }

    fun onHoldClicked(data: HoldViewData) {
        mutableEvent.emit(HoldsEvent.NavigateToDetails(data.holdData))
    }

    private fun toViewData(
        qualaLia: QualaLiaData,
        dictionary: Map<String, DictElement>
    ): QualaLiaViewData {
        // Funds and balance are unwrapped with !!, so a null value throws inside map and ends in
        // the error state.
        return QualaLiaViewData(
            accountName = qualaLia.account.name,
            availableFunds = qualaLia.account.funds!!,
            balance = qualaLia.account.balance!!,
            benefit = qualaLia.holds.summaries.benefit,
            remit = qualaLia.holds.summaries.remit
                .run {
                    // Remit is shown as non-positive. For example, 25.00 becomes -25.00 and zero
                    // is negated, while -25.00 is kept as it is.
                    if (this.amount.signum() != -1) this.copy(amount = this.amount.negate())
                    else this
                },
            holds = qualaLia.holds.holds.map { data ->
                HoldViewData(
                    data.authDate,
                    getHoldPlace(data, dictionary) ?: "",
                    getTypeLabel(dictionary, data),
                    data.authAmount,
                    data
                )
            }
        )
    }

    private fun getTypeLabel(dictionary: Map<String, DictElement>, data: HoldData) =
        when (data.type) {
            // Prepaid charges get an empty label because getHoldPlace already uses their
            // dictionary text as the title.
            HoldType.PREPAID_CHARGE -> ""
            else -> dictionary[data.type.name]?.value.orEmpty()
        }

    /**
     * Chooses the title source by hold type. A null result, such as a missing dictionary entry,
     * becomes an empty title in toViewData.
     */
    private fun getHoldPlace(holdData: HoldData, dictionary: Map<String, DictElement>): String? {
        return when (holdData.type) {
            HoldType.CARD -> holdData.place
            HoldType.BLIK_P2P, HoldType.BLIK -> holdData.authTitle
            HoldType.PREPAID_CHARGE -> dictionary[HoldType.PREPAID_CHARGE.name]?.value
            else -> holdData.beneficiaryName
        }
    }
}
