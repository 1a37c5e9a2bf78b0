/*
 * Deposit request that adds deposit ids to GetRequestData. Every constructor sets the inherited
 * fetch level to a set holding only MOBILE.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.Collection;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The inherited fetch level is left out of equals and hashCode.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class GetDepositRequestData extends GetRequestData {

    private Collection<String> depositIds;

    public GetDepositRequestData() {
        super(GetRequestData.Details.MOBILE);
    }

    public GetDepositRequestData(Collection<String> depositIds) {
        super(GetRequestData.Details.MOBILE);
        this.depositIds = depositIds;
    }
}
