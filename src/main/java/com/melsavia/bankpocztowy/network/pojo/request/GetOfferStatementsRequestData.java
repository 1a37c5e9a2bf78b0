/*
 * Serializable request body holding a company id and an external id for fetching offer statements,
 * both set in the constructor.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetOfferStatementsRequestData implements Serializable {

    private String companyId;
    private String externalId;

    public GetOfferStatementsRequestData(final String companyId, final String externalId) {
        this.companyId = companyId;
        this.externalId = externalId;
    }
}
