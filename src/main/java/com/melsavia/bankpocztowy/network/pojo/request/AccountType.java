/*
 * Lists the five account kinds a request can name.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

public enum AccountType {
    ACCOUNT,
    SAVER,
    SAVING,
    SAVING_BP,
    VAT
}
