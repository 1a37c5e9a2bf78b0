/*
 * Backs a payment order details screen. It loads the order whose id matches the constructor id,
 * exposes Loading, Success or Failure as LiveData, and turns action clicks into one-off navigation
 * events. Loading starts from init, so observers first see Loading, which is replaced once the
 * fetch emits.
 */
package com.melsavia.bankpocztowy.direct.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import payment.PaymentOrderFetcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PaymentOrderDetailsViewModel(
    private val paymentOrderId: String,
    private val getPaymentOrders: PaymentOrderFetcher
) : BaseViewModel() {

    private val viewStateSource = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = viewStateSource

    private val viewEvents = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = viewEvents

    init {
        loadPaymentOrder()
    }

    fun onActionClick(actionType: PaymentOrderActionType) {
        // A click is turned into an event only in Success, which carries the loaded order. Clicks
        // during Loading or Failure are dropped.
        viewStateSource.value.let { state ->
            when (state) {
                is ViewState.Success -> viewEvents.emit(
                    ViewEvent.GoToPaymentOrderAction(state.paymentOrder, actionType)
                )
                else -> {
                }
            }
        }
    }

    /**
     * Can be called again as a retry. Each call adds another subscription to disposables.
     */
    fun loadPaymentOrder() {
        getPaymentOrders
            .findPaymentOrder(null)
            .map { paymentOrders ->
                paymentOrders.getOrNull()?.find { it.id == paymentOrderId }?.let {
                    ViewState.Success(it)
                } ?: ViewState.Failure
            }
            .startWith(Observable.just(ViewState.Loading))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = viewStateSource::setValue
            ).addTo(disposables)
    }

    sealed interface ViewState {
        object Loading : ViewState
        data class Success(val paymentOrder: PaymentOrder) : ViewState
        object Failure : ViewState
    }

    sealed interface ViewEvent {
        data class GoToPaymentOrderAction(
            val paymentOrder: PaymentOrder,
            val actionType: PaymentOrderActionType
        ) : ViewEvent
    }
}
