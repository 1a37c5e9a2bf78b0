package com.melsavia.bankpocztowy;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    /**
     * One instance per view model, created in the constructor and shared with subclasses through
     * getDisposables.
     */
    private final jj.a_2 disposables;

    protected BaseViewModel() {
        disposables = new jj.a_2();
    }

    protected final jj.a_2 getDisposables() {
        return disposables;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after super.onCleared, once the view model is being discarded.
        disposables.e();
    }
}
