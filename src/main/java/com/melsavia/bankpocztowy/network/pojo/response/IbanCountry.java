/*
 * Describes one country by its code, IBAN length and SEPA membership flag.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class IbanCountry implements Serializable {

    private String countryCode;

    private long ibanLength;

    /**
     * Lombok names this primitive boolean's getter isSepaMembership.
     */
    private boolean sepaMembership;
}
