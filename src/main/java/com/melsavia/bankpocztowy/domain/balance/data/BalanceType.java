/*
 * Five balance kinds as a plain enum; NONE is a real constant, distinct from a null reference.
 */
package com.melsavia.bankpocztowy.domain.balance.data;

public enum BalanceType {
    AMOUNT,
    PERCENTAGE,
    NONE,
    BLOCKED,
    OUTTIME
}
