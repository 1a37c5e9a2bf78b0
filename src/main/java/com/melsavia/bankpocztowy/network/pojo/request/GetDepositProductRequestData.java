/*
 * Deposit product request that adds deposit ids to GetRequestData. Both constructors fix the
 * inherited fetch level to MOBILE alone, and the no-argument one leaves depositIds null.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.Collection;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares depositIds only, ignoring the inherited fetch level.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class GetDepositProductRequestData extends GetRequestData {

    private Collection<String> depositIds;

    public GetDepositProductRequestData() {
        super(GetRequestData.Details.MOBILE);
    }

    public GetDepositProductRequestData(Collection<String> depositIds) {
        super(GetRequestData.Details.MOBILE);
        this.depositIds = depositIds;
    }
}
