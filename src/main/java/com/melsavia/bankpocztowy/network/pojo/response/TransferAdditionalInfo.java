/*
 * Package-private holder of a nullable bundle size, used by the transfer availability reply.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
class TransferAdditionalInfo {

    private Long currentBundleSize;

    public TransferAdditionalInfo() {
    }
}
