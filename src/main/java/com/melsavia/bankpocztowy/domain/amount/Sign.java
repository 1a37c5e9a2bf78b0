/*
 * Two-valued sign for amounts, with PLUS at ordinal 0 and MINUS at 1.
 */
package com.melsavia.bankpocztowy.domain.amount;

public enum Sign {
    PLUS,
    MINUS;
}
