/*
 * Bundles an amount, an exchange rate and a rate type in a Lombok bean whose equals ignores
 * inherited fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.ExchangeRateType;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CrossCurrencyAmountResponseData extends BaseJsonResponseData {

    private Amount amount;
    /**
     * Lombok equals uses BigDecimal.equals, so 1.50 and 1.5 compare unequal.
     */
    private BigDecimal exchangeRate;
    private ExchangeRateType rateType;
}
