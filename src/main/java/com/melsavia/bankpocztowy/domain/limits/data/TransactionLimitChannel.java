/*
 * Enumerates four limit channels, with UNDEFINED as a separate value.
 */
package com.melsavia.bankpocztowy.domain.limits.data;

public enum TransactionLimitChannel {
    MOBILE, WWW, IVR, UNDEFINED
}
