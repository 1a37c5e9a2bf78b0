/*
 * Enumerates the two booking sides, CREDIT and DEBIT, without fields.
 */
package com.melsavia.bankpocztowy.domain.history.data;

public enum BookingSide {
    CREDIT,
    DEBIT
}
