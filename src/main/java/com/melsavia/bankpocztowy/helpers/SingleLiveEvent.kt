package com.melsavia.bankpocztowy.helpers

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Expect at most one non-null value to be set between each call to observe.
     * If more than one call then only one will be observed due to atomic boolean being true
     */
    private val pending = AtomicBoolean(false)

    /**
     * Each call adds a wrapper, and all wrappers share one pending flag. Only the first to see a
     * value consumes it. A second observer only causes a warning.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        })
    }

    /**
     * The flag is set before dispatch so a wrapper sees it. A value set with no active observer
     * stays pending and is delivered once on the next activation.
     */
    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
