/*
 * prepare is an empty hook, so calling it has no effect.
 */
package com.melsavia.bankpocztowy.service;

public abstract class FingerprintPrompts {
    public static void prepare() {
    }
}
