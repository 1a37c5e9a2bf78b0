/*
 * Fetches the BLIK status and turns it into screen output. A LiveData view state drives the loader
 * and error view, and a separate SingleLiveEvent carries the one-off navigation decision. Each
 * loadData call subscribes anew and adds the subscription to disposables.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.FetchBlikStatus

class P2pAvailabilityViewModel(
    private val fetchBlikStatus: FetchBlikStatus
) : BaseViewModel() {

  private val mutableState = MutableLiveData<ViewState>()
  val state: LiveData<ViewState> = mutableState

  private val mutableEvent = SingleLiveEvent<P2pAvailabilityState>()
  val event: LiveData<P2pAvailabilityState> = mutableEvent

  fun loadData() {
    // On subscribe, a default ViewState is posted. On success, only an event is posted: ACTIVE
    // gives P2pAvailableState and any other status gives P2pUnavailableState. On error, the posted
    // state hides the loader and shows the error view. postValue is used because
    // subscribeOn(Schedulers.io()) can run these callbacks on a background thread. The subscribe
    // consumers are empty, so errors are handled only by doOnError.
    fetchBlikStatus.execute()
        .doOnSuccess(
            Consumer<BlikStatus> { blikStatus ->
              mutableEvent.postValue(if (blikStatus == BlikStatus.ACTIVE) P2pAvailableState.INSTANCE else P2pUnavailableState.INSTANCE)
            },
        )
        .doOnError(Consumer<Throwable> { mutableState.postValue(ViewState(loaderVisible = false, errorVisible = true)) })
        .doOnSubscribe(Consumer<Disposable> { mutableState.postValue(ViewState()) })
        .subscribeOn(Schedulers.io())
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        .addTo(disposables)
  }
}
