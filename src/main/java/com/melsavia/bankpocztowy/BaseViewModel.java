/*
 * A ViewModel base that collects RxJava subscriptions in one CompositeDisposable, so that
 * subclasses register them through getDisposables and they are all disposed when the ViewModel is
 * cleared.
 */
package com.melsavia.bankpocztowy;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    protected BaseViewModel() {
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }

    protected final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every held subscription but keeps the container usable, unlike dispose.
        disposables.clear();
    }
}
