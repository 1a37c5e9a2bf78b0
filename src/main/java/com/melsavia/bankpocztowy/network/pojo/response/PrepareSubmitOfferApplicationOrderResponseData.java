/*
 * Prepare-order response for offer applications, adding an appHash field marked deprecated.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class PrepareSubmitOfferApplicationOrderResponseData extends PrepareOrderResponseData {
    @Deprecated
    private String appHash;
}
