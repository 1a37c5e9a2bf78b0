/*
 * Creates a KeyGenParameterSpec builder for the given keystore alias and purpose flags.
 */
package com.melsavia.bankpocztowy.service;

import android.security.keystore.KeyGenParameterSpec;

public abstract class KeyGenSpecs {
    public static KeyGenParameterSpec.Builder createBuilder(String keystoreAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }
}
