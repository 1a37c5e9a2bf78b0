/*
 * Builds LiveData observers that turn each NetworkResource state into loader changes and
 * callbacks. Loading shows the fragment's loader, and error or success removes it before anything
 * else. createSuccessObserver shows a network error dialog itself, while createResultObserver
 * hands the throwable to the caller.
 */
package com.melsavia.bankpocztowy

import androidx.lifecycle.Observer
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.utils.DialogUtils

fun <T> BaseFragmentKt.createSuccessObserver(
    onResponse: (T?) -> Unit
) = Observer<NetworkResource<T>>{ result ->
    when (result) {
        is NetworkResource.LoadingResult -> showLoader()
        is NetworkResource.ErrorResult -> {
            removeLoader()
            DialogUtils.showNetworkError(context)
        }
        is NetworkResource.SuccessResult -> {
            removeLoader()
            // The response can be null, so callbacks must accept T?.
            onResponse(result.response)
        }
    }
}

fun <T> BaseFragmentKt.createResultObserver(
    onSuccess: (T?) -> Unit,
    onError: (Throwable) -> Unit
) = Observer<NetworkResource<T>>{ result ->
    when (result) {
        is NetworkResource.LoadingResult -> showLoader()
        is NetworkResource.ErrorResult -> {
            removeLoader()
            onError(result.throwable)
        }
        is NetworkResource.SuccessResult -> {
            removeLoader()
            onSuccess(result.response)
        }
    }
}
