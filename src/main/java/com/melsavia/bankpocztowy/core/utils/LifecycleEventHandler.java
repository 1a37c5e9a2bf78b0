package com.melsavia.bankpocztowy.core.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Single-method callback that registers an observer of events for as long as the owner lives.
 */
public interface LifecycleEventHandler<T> {
    void addObserver(LifecycleOwner source, Observer<T> observer);

    default void observe(LifecycleOwner source, Observer<T> observer) {
        addObserver(source, observer);
    }
}
