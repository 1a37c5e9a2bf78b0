/*
 * Five account kinds as a plain enum; valueOf requires the exact uppercase name.
 */
package com.melsavia.bankpocztowy.domain.account.data;

public enum AccountType {
    ACCOUNT,
    SAVER,
    SAVING,
    SAVING_BP,
    VAT
}
