/*
 * Immutable holder for three strings: a card number, a CVV code and iv. Jackson fills it through
 * the @JsonCreator constructor, and it has no setters. It does not check or transform any of the
 * values it carries.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@Keep
public class SecureCardInfoDto {

    private final String cardNumber;
    private final String cvvCode;
    private final String iv;

    @JsonCreator
    public SecureCardInfoDto(
            @JsonProperty("cardNumber") String cardNumber,
            @JsonProperty("cvvCode") String cvvCode,
            @JsonProperty("iv") String iv
    ) {
        this.cardNumber = cardNumber;
        this.cvvCode = cvvCode;
        this.iv = iv;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public String getIv() {
        return iv;
    }
}
