package com.melsavia.bankpocztowy.settings.lastLoginInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.utils.format.DateStampFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class LastLoginInfoViewModel(
    private val repo: LastLoginRepository
) : BaseViewModel() {

    private val resultData: MutableLiveData<NetworkResource<*>> = MutableLiveData()
    private val successDateData: MutableLiveData<String> = MutableLiveData()
    private val failureDateData: MutableLiveData<String> = MutableLiveData()
    private val failureVisibleData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val dateFormat by lazy { DateStampFormatter() }

    val data: LiveData<NetworkResource<*>>
        get() = resultData

    val failureDate: LiveData<String>
        get() = failureDateData

    val successDate: LiveData<String>
        get() = successDateData

    val isFailureVisible: LiveData<Boolean>
        get() = failureVisibleData

    /**
     * The request starts when the view model is created, before the fragment observes data.
     */
    init {
        getData()
    }

    private fun handleError(exception: Throwable) {
        Timber.e(exception)
        resultData.value = NetworkResource.ErrorResult(exception)
    }

    private fun handleSuccess(response: LastLoginResponse) {
        successDateData.value = dateFormat.formatDateTime(response.lastSuccessfulLogInItem.dateTime)
        // The failure date and its visibility change only when a failed login is present.
        // Otherwise the failure stays hidden.
        response.lastFailedLogInItem?.dateTime?.also {
            failureDateData.value = dateFormat.formatDateTime(it)
            failureVisibleData.value = true
        }
        // Set after the dates so observers of data see them already filled.
        resultData.value = NetworkResource.SuccessResult(Unit)
    }

    fun getData() {
        // doOnSubscribe runs on the caller's thread and sets the value directly, so getData must
        // be called on the main thread.
        repo.get()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { resultData.value = NetworkResource.LoadingResult() }
            .subscribeBy(onError = ::handleError, onSuccess = ::handleSuccess)
            .addTo(compositeDisposable)
    }
}
