/*
 * Confirms a prepared loan installment transfer order with the user's PIN and reports how it went.
 * `onConfirmClick` rejects an empty PIN locally. Otherwise it calls the confirm use case with the
 * stored order data and the order id from the prepare response. While the call runs, `viewState`
 * shows loading and then returns to the default state. The outcome is posted on `viewEvent` as one
 * of three events, and the success and non-success events carry the loan, account and amount that
 * the result screen needs.
 */
package com.melsavia.bankpocztowy.loan.installment.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.PushTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.functions.Consumer
import pl.envelobank.aplikacja.R
import app.rx.addTo
import timber.log.Timber
import transfer.ConfirmTransferOrderUseCase
import io.reactivex.rxjava3.internal.functions.Functions

class LoanInstallmentRepaymentSummaryViewModel(
  private val loan: Loan,
  private val account: AccountData,
  private val loanTransferOrder: TransferOrderData,
  private val prepareTransferOrderResponse: PrepareTransferOrderResponse,
  private val pushLoanTransferOrder: ConfirmTransferOrderUseCase,
) : BaseViewModel() {
  /**
   * The default state is not loading and has no PIN error. The same default is restored after each
   * confirm attempt.
   */
  private val mutableViewState = MutableLiveData<ViewState>(ViewState())

  val viewState: LiveData<ViewState> = mutableViewState

  private val viewEvents = SingleLiveEvent<ViewEvent>()

  val viewEvent: LiveData<ViewEvent> = viewEvents

  fun onConfirmClick(pin: CharArray) {
    if (pin.isEmpty()) {
      // No request is sent for an empty PIN. The whole state is replaced, so loading is off and
      // only the error resource is set.
      mutableViewState.value = ViewState(pinErrorRes = R.string.empty_field)
    } else {
      pushLoanTransferOrder.confirm(
        loanTransferOrder,
        prepareTransferOrderResponse.orderId,
        pin
      )
        .doOnSubscribe(Consumer {
          // `postValue` is used in the Rx callbacks because it may be called from any thread,
          // unlike setting `value`.
          mutableViewState.postValue(ViewState(
              isLoadingVisible = true
          ))
        })
        .doOnSuccess(Consumer<PushTransferOrderResponse> {
          viewEvents.postValue(
              if (it.resultStatus == ResultStatus.SUCCESS) {
                ViewEvent.RepayResultSuccessReceived(loan, account, loanTransferOrder.amount)
              } else {
                ViewEvent.RepayResultErrorReceived(loan, account, loanTransferOrder.amount)
              }
          )
        })
        .doOnError(Consumer<Throwable> {
          Timber.e(it)
          // A failed call, such as an exception, is reported as a separate event carrying the
          // throwable. It is not treated as a non-success result status.
          viewEvents.postValue(ViewEvent.RepayErrorOccurred(it))
        })
        .doFinally {
          // This runs after either success or error, clearing loading and any PIN error shown
          // earlier.
          mutableViewState.postValue(ViewState())
        }
        // Results are delivered through the side-effect callbacks above.
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        .addTo(disposables)
    }
  }

  /**
   * `pinErrorRes` is a string resource id, and null means no error is shown under the PIN field.
   */
  data class ViewState(
    val isLoadingVisible: Boolean = false,
    val pinErrorRes: Int? = null
  )

  sealed interface ViewEvent {
    data class RepayErrorOccurred(val throwable: Throwable) : ViewEvent

    data class RepayResultErrorReceived(
      val loan: Loan,
      val account: AccountData,
      val orderAmount: Amount
    ) : ViewEvent

    data class RepayResultSuccessReceived(
      val loan: Loan,
      val account: AccountData,
      val orderAmount: Amount
    ) : ViewEvent
  }
}
