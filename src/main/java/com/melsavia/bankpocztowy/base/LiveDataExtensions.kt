/*
 * Lets any MutableLiveData of NetworkResource post the same Loading, Error and Success states that
 * BaseViewModel posts, and logs each error before posting it.
 */
package com.melsavia.bankpocztowy.base

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<NetworkResource<*>>.postLoading() {
    postValue(NetworkResource.Loading())
}

fun MutableLiveData<NetworkResource<*>>.postError(err: Throwable) {
    timber.log.Timber.e(err)
    postValue(NetworkResource.Error(err))
}

fun MutableLiveData<NetworkResource<*>>.postSuccess(response: Any?) {
    postValue(NetworkResource.Success(response))
}
