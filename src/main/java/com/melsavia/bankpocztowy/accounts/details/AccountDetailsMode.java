/*
 * Two-valued enum, ACCOUNTS or SAVINGS, with no fields or methods.
 */
package com.melsavia.bankpocztowy.accounts.details;

public enum AccountDetailsMode {
    ACCOUNTS, SAVINGS
}
