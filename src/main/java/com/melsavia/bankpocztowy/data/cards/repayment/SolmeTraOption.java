/*
 * Enum with four fixed constants; the shown code attaches no data or behaviour.
 */
package com.melsavia.bankpocztowy.data.cards.repayment;

public enum SolmeTraOption {
    CREDIT_FULL,
    CREDIT_OVERDUE,
    LAST_STATEMENT_FULL,
    LAST_STATEMENT_MIN
}
