/*
 * Rx helpers that mix RxJava 2 and RxJava 3 types. One runs a Completable's subscription on the io
 * scheduler and delivers results on the Android main thread. Another ties a Disposable to a
 * lifecycle, and two more subscribe while ignoring both completion and errors.
 */
package com.melsavia.bankpocztowy.extensions

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

fun io.reactivex.rxjava3.core.Completable.subscribeIoObserveMain(): io.reactivex.rxjava3.core.Completable =
        this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

fun Disposable.disposeWithLifecycle(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(DisposeOnEnd(this))
}

/**
 * Providing an error consumer means errors are dropped here instead of reaching the global RxJava
 * error handler; the RxJava 3 overload below behaves the same way.
 */
fun Completable.subscribeSilently(): io.reactivex.disposables.Disposable = subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer())

fun io.reactivex.rxjava3.core.Completable.subscribeSilently(): Disposable = subscribe({}, {})
