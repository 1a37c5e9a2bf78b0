package app.unregister

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterResponse
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class UnregisterViewModel(private val endpoint: AutoPayApi) : BaseViewModel() {
    private val liveData = MutableLiveData<NetworkResource<UserUnregisterResponse>>()
    val data: LiveData<NetworkResource<UserUnregisterResponse>> = liveData

    /**
     * Emits Loading on subscribe, then Success or Error on the main thread. The subscription is
     * added to disposables, so it is disposed together with the other subscriptions held
     * there.
     */
    fun unregisterClient() {
        endpoint.deleteUser(UserUnregisterRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { liveData.value = NetworkResource.LoadingResult() }
            .subscribe({ result ->
                liveData.value = NetworkResource.SuccessResult(result)
            }, {
                // The error is both logged and published, so observers leave the loading state
                // instead of waiting indefinitely.
                Timber.e(it)
                liveData.value = NetworkResource.ErrorResult(it)
            })
            .addTo(disposables)
    }
}
