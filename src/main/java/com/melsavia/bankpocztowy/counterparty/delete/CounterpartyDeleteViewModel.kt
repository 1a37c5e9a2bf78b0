/*
 * Drives the screen where the user enters a password to authorize deleting a counterparty.
 * onConfirmClicked sets the state to Loading, submits the counterparty id, the order id and the
 * password characters through SubmitOrderWithPin, then reports the outcome as a one-shot event.
 * doFinally returns the state to Idle after both success and error. Cancel and API errors also
 * arrive as events, so the view watches viewState for the spinner and viewEvent for navigation and
 * dialogs. Each subscription goes into BaseViewModel's disposables.
 */
package com.melsavia.bankpocztowy.counterparty.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.internal.functions.Functions
import app.rx.addTo
import pl.envelobank.aplikacja.R
import app.order.usecase.SubmitOrderWithPin

class CounterpartyDeleteViewModel(
  private val counterparty: Counterparty,
  private val orderId: String,
  private val pushDeleteCounterparty: SubmitOrderWithPin
) : BaseViewModel() {

  private val viewStateData = MutableLiveData<CounterpartyDeleteViewState>(CounterpartyDeleteViewState.Idle)
  val viewState: LiveData<CounterpartyDeleteViewState>
    get() = viewStateData

  private val viewEventData = SingleLiveEvent<CounterpartyDeleteViewEvent>()
  val viewEvent: LiveData<CounterpartyDeleteViewEvent>
    get() = viewEventData

  val informationText: StringResWithArgs
    get() {
      // A PAYER counterparty gets the payer wording, and every other type gets the general text. A
      // null shortName becomes an empty string argument.
      val infoResId =
          if(counterparty.type == CounterpartyType.PAYER) {
          R.string.counterparty_payer_delete_authorization_info
        } else {
            R.string.counterparty_delete_authorization_info
        }
      return StringResWithArgs(infoResId, listOf(counterparty.shortName ?: ""))
    }

  fun onApiError(apiError: ApiError) {
    // The flag is true only when apiError.data is non-null and its isBlockadeWarn is true. Null
    // data gives false.
    viewEventData.setValue(CounterpartyDeleteViewEvent.ShowAuthErrorDialog(apiError.data?.isBlockadeWarn == true))
  }

  fun onCancel() {
    // Cancelling is reported as a completed deletion with success false, so it takes the same
    // route as a failed deletion.
    viewEventData.setValue(CounterpartyDeleteViewEvent.PushDeleteCompleted(false, counterparty))
  }

  fun onConfirmClicked(password: String) {
    viewStateData.setValue(CounterpartyDeleteViewState.Loading)
    // If the counterparty has no id, this throws before any request is sent.
    val counterpartyId = requireNotNull(counterparty.id)
    val chars = password.toCharArray()
    // The success flag is true only when resultStatus equals SUCCESS, so any other status counts
    // as a failure. Errors are posted separately as ErrorOccurred. postValue is used because these
    // callbacks may run off the main thread. The empty error consumer in subscribe keeps RxJava
    // from treating the error as unhandled, since doOnError has already reported it.
    pushDeleteCounterparty(counterpartyId, orderId, chars)
        .doOnSuccess { pushOrderResponse ->
          viewEventData.postValue(
              CounterpartyDeleteViewEvent.PushDeleteCompleted(
                  pushOrderResponse.resultStatus == ResultStatus.SUCCESS,
                  counterparty
              )
          )
        }
        .doOnError { err ->
          timber.log.Timber.e(err)
          viewEventData.postValue(CounterpartyDeleteViewEvent.ErrorOccurred(err))
        }
        .doFinally { resetViewState() }
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        .addTo(disposables)
  }

  private fun resetViewState() {
    viewStateData.postValue(CounterpartyDeleteViewState.Idle)
  }

  interface CounterpartyDeleteViewEvent {
    data class ErrorOccurred(val throwable: Throwable) : CounterpartyDeleteViewEvent
    data class PushDeleteCompleted(val success: Boolean, val counterparty: Counterparty) :
        CounterpartyDeleteViewEvent

    data class ShowAuthErrorDialog(val isBlockadeWarn: Boolean) : CounterpartyDeleteViewEvent
  }


  interface CounterpartyDeleteViewState {
    object Idle : CounterpartyDeleteViewState

    object Loading : CounterpartyDeleteViewState

    /**
     * True only for Loading. Idle and any other state give false.
     */
    val loadingVisible: Boolean
      get() = this is Loading
  }

}
