/*
 * A lifecycle observer that disposes the held Rx disposable when its owner is destroyed, and skips
 * the call if it is already disposed.
 */
package com.melsavia.bankpocztowy.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

internal class DisposeOnEnd(private val disposable: Disposable) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
