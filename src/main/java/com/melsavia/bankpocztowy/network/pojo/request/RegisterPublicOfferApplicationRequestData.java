/*
 * Holds one external id for an offer.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class RegisterPublicOfferApplicationRequestData{
    /**
     * Because this constructor is declared, Lombok adds no other, so an offer id must always be
     * supplied.
     */
    public RegisterPublicOfferApplicationRequestData(String offerId) {
        this.externalId = offerId;
    }

    private String externalId;
}
