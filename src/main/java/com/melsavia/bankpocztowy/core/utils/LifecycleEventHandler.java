package com.melsavia.bankpocztowy.core.utils;

import androidx.lifecycle.p_2;
import androidx.lifecycle.u_2;

/**
 * Single-method callback that receives the event source and the event.
 */
public interface LifecycleEventHandler {
    void onLifecycleEvent(p_2 source, u_2 event);
}
