package com.melsavia.bankpocztowy.network;

import androidx.lifecycle.p_2;

import java.util.function.Consumer;

/**
 * The Consumer is raw, so responses arrive untyped and must be cast.
 */
public interface ResponseObserver {
    void observe(p_2 lifecycleOwner, Consumer responseConsumer);
}
