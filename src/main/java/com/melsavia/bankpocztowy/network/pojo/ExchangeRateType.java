/*
 * The two kinds of exchange rate: average or bank.
 */
package com.melsavia.bankpocztowy.network.pojo;

public enum ExchangeRateType {
    AVERAGE, BANK
}
