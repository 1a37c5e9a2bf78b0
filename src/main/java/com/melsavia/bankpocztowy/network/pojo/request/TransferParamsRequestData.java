/*
 * Request payload holding a single transfer type, which callers must supply because the explicit
 * constructor means Lombok adds no no-args one.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;

import lombok.Data;

@Data
public class TransferParamsRequestData {
    private SimpleTransferOrder.TransferType type;

    public TransferParamsRequestData(SimpleTransferOrder.TransferType type) {
        this.type = type;
    }
}
