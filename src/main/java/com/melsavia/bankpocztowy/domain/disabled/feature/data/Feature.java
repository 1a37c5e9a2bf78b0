/*
 * Enumerates a single feature constant, SCREEN_RECORDING, with no attached data.
 */
package com.melsavia.bankpocztowy.domain.disabled.feature.data;

public enum Feature {
    SCREEN_RECORDING
}
