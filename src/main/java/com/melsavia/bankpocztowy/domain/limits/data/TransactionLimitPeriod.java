/*
 * Enumerates three limit periods: DAILY, DISPOSABLE and UNDEFINED, without fields.
 */
package com.melsavia.bankpocztowy.domain.limits.data;

public enum TransactionLimitPeriod {
    DAILY, DISPOSABLE, UNDEFINED
}
