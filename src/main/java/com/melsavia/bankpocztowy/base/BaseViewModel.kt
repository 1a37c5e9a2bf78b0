/*
 * Gives view models one shared request status and ties their RxJava subscriptions to the view
 * model's life. The status starts as Success with Unit. postLoading stores a subscription and
 * posts Loading, and postError or postEmptySuccess later replace it. onCleared clears the stored
 * subscriptions.
 */
package com.melsavia.bankpocztowy.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val internalRequestStatus: MutableLiveData<NetworkResource<*>> =
        MutableLiveData(NetworkResource.Success(Unit))
    val requestStatus: LiveData<NetworkResource<*>> = internalRequestStatus

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * Because it is open, subclasses can override it.
     */
    protected open fun postError(t: Throwable) {
        timber.log.Timber.e(t)
        internalRequestStatus.postValue(NetworkResource.Error(t))
    }

    protected fun postEmptySuccess() {
        internalRequestStatus.postValue(NetworkResource.Success(Unit))
    }

    protected fun postLoading(disp: io.reactivex.rxjava3.disposables.Disposable) {
        disposables.add(disp)
        internalRequestStatus.postValue(NetworkResource.Loading())
    }

    protected fun io.reactivex.rxjava3.disposables.Disposable.addDisposable(): Boolean = disposables.add(this)

    /**
     * clear disposes each stored subscription but keeps the container usable, so later adds still
     * work.
     */
    protected fun clearDisposables() = disposables.clear()

}
