/*
 * Lists four product kinds: account, loan, saver and deposit.
 */
package com.melsavia.bankpocztowy.network.pojo;

public enum ProductNameType {
    ACCOUNT,
    LOAN,
    SAVER,
    DEPOSIT
}
