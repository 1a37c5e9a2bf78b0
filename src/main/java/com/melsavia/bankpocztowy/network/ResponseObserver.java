/*
 * Delivers a response to a raw Consumer, tied to a lifecycle owner.
 */
package com.melsavia.bankpocztowy.network;

import androidx.lifecycle.LifecycleOwner;

import java.util.function.Consumer;

public interface ResponseObserver {
    void observe(LifecycleOwner lifecycleOwner, Consumer responseConsumer);
}
