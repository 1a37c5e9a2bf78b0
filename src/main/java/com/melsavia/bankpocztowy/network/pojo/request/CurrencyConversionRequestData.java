/*
 * Lombok-generated data holder carrying an Amount, a bank BIC, a source product id and an IBAN for
 * a currency conversion.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CurrencyConversionRequestData {

    private Amount amount;
    private String bankBic;
    private String fromProductId;
    private String iban;
}
