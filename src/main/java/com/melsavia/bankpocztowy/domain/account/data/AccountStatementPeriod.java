/*
 * Two statement periods, MONTHLY and QUARTERLY, as a plain enum with no fields.
 */
package com.melsavia.bankpocztowy.domain.account.data;

public enum AccountStatementPeriod {
    MONTHLY,
    QUARTERLY
}
