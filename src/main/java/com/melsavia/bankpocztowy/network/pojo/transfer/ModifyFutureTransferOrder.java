/*
 * Pairs a transfer id with a replacement TransferOrder and reports MODIFY_FUTURE_TRANSFER as its
 * order type to the Order base class.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;

@Data
public class ModifyFutureTransferOrder extends Order {

    private String transferId;
    private TransferOrder transferOrder;

    private ModifyFutureTransferOrder(String transferId, TransferOrder transferOrder) {
        this.transferId = transferId;
        this.transferOrder = transferOrder;
    }

    /**
     * This is the only way to create one, because the explicit private constructor keeps Lombok
     * from generating a public constructor.
     */
    public static ModifyFutureTransferOrder of(String transferId, TransferOrder transferOrder) {
        return new ModifyFutureTransferOrder(transferId, transferOrder);
    }

    @Override
    protected OrderType getOrderType() {
        return OrderType.MODIFY_FUTURE_TRANSFER;
    }
}
