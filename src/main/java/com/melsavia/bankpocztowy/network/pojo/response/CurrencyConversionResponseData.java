/*
 * Pairs an exchange rate with an amount; it extends no base class and is Serializable directly.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class CurrencyConversionResponseData implements Serializable {

    private BigDecimal exchangeRate;
    private Amount exchangeAmount;
}
