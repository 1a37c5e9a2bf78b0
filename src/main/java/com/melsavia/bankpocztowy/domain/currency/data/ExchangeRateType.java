/*
 * Enumerates two exchange rate types, AVERAGE and BANK, without fields.
 */
package com.melsavia.bankpocztowy.domain.currency.data;

public enum ExchangeRateType {
    AVERAGE, BANK
}
