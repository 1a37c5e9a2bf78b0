package com.melsavia.bankpocztowy.core.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

/**
 * Single-method callback that receives the event source and the event.
 */
public interface LifecycleEventHandler {
    void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event);
}
