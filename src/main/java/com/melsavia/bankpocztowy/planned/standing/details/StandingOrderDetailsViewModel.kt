/*
 * Loads one standing order together with the day-off reaction dictionary, and exposes the result
 * as Loading, Error or Success. loadData zips the two requests, so Success needs both, and a
 * failure of either becomes Error. The goTo methods read the current Success state and emit a
 * one-off navigation event. They must therefore be called only after loading has succeeded.
 */
package com.melsavia.bankpocztowy.planned.standing.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.rx.addTo
import app.standing.StandingOrderFetcher

class StandingOrderDetailsViewModel(
    private val productId: String,
    private val standingOrderId: String,
    private val getStandingOrder: StandingOrderFetcher,
    private val dictionaryService: DictionaryService
) : BaseViewModel() {

    /**
     * Starts as Loading, which matches the first value that loadData emits.
     */
    private val mutableState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = mutableState

    private val mutableEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableEvent

    /**
     * Loading starts at construction, so the screen gets data without calling loadData; calling it
     * again acts as a retry.
     */
    init {
        loadData()
    }

    /**
     * Throws IllegalStateException while the state is Loading or Error, which guards the
     * navigation methods below.
     */
    private fun requireSuccess(): ViewState.Success =
        viewState.value as? ViewState.Success
            ?: error("ViewState is not ViewState.Success")

    fun goToActivate() =
        mutableEvent.emit(ViewEvent.GoToActivate(standingOrder = requireSuccess().standingOrder))

    fun goToDelete() =
        mutableEvent.emit(ViewEvent.GoToDelete(standingOrder = requireSuccess().standingOrder))

    fun goToSuspend(mode: StandingOrderSuspendMode) =
        mutableEvent.emit(
            ViewEvent.GoToSuspend(
                standingOrder = requireSuccess().standingOrder,
                mode = mode
            )
        )

    fun loadData() {
        // Zip emits only when both sources succeed, and ZipCombiner wraps the pair as Success. If
        // either fails, the error is logged and replaced by the Error state, so subscribeBy never
        // receives an error.
        Single.zip<StandingOrder, Map<String, DictElement>, ViewState>(
            getStandingOrder.fetchStandingOrder(productId, standingOrderId),
            dictionaryService.requestDictionary(DictionaryName.DAY_OFF_REACTION),
            ZipCombiner
        )
            .doOnError(ErrorLogger)
            .onErrorReturnItem(ViewState.Error)
            .startWith(Single.just(ViewState.Loading))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Values arrive on the main thread after observeOn, so setValue is used directly.
                mutableState.value = it
            }
            .addTo(disposables)
    }

    sealed interface ViewState {
        object Loading : ViewState
        object Error : ViewState
        data class Success(val standingOrder: StandingOrder, val dictionary: Map<String, DictElement>) : ViewState
    }

    sealed interface ViewEvent {
        data class GoToActivate(val standingOrder: StandingOrder) : ViewEvent
        data class GoToDelete(val standingOrder: StandingOrder) : ViewEvent
        data class GoToSuspend(val standingOrder: StandingOrder, val mode: StandingOrderSuspendMode) : ViewEvent
    }
}
