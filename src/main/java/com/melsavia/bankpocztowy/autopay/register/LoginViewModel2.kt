/*
 * Runs the client login request and publishes its progress through data as NetworkResource values:
 * Loading on subscribe, then Success with the ClientAutopayResponse or Error with the logged
 * throwable.
 */
package com.melsavia.bankpocztowy.autopay.register

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource

class LoginViewModel2(private val loginEndpoint: LoginClientApi) : BaseViewModel() {

  private val resultData = MutableLiveData<NetworkResource<ClientAutopayResponse>>()
  val data: LiveData<NetworkResource<ClientAutopayResponse>>
    get() = resultData

  fun loginClient(requestData: LoginClientAutopayRequest) {
    // Call from the main thread: doOnSubscribe runs on the calling thread and sets LiveData.value,
    // which requires the main thread.
    val disposable = loginEndpoint.loginClient(requestData)
      .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
      .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
      .doOnSubscribe { resultData.value = NetworkResource.LoadingResult() }
      .subscribe(
        { result ->
          resultData.value = NetworkResource.SuccessResult(result)
        },
        { error ->
          timber.log.Timber.e(error)
          resultData.value = NetworkResource.ErrorResult(error)
        }
      )
    // Each call starts a separate request, and all of them write to the same data.
    disposable.addTo(disposables)
  }
}
