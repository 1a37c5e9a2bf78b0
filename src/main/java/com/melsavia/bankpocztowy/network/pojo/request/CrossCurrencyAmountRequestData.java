/*
 * Holds an amount with source and destination currency codes for a conversion request.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.Data;

@Data
public class CrossCurrencyAmountRequestData {
    private Amount amount;
    private String destCurrency;
    private String sourceCurrency;
}
