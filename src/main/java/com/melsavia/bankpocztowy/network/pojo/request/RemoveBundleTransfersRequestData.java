/*
 * Holds the ids of the bundle transfers to remove.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class RemoveBundleTransfersRequestData {

    /**
     * This is the only constructor, since Lombok adds none once one is declared; it stores the
     * caller's list itself, so later changes to that list show here.
     */
    public RemoveBundleTransfersRequestData(List<String> bundleTransferIds) {
        this.bundleTransferIds = bundleTransferIds;
    }

    private List<String> bundleTransferIds;
}
