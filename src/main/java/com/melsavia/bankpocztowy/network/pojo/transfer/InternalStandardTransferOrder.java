/*
 * Transfer between the customer's own products: target nrb, target product id and split payment,
 * reporting TRANSFER_INTERNAL.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only the three fields declared here, ignoring StandardTransferOrder's fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class InternalStandardTransferOrder extends StandardTransferOrder {
    protected String toNrb;
    protected String toProductId;
    protected SplitPayment splitPayment;

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_INTERNAL;
    }
}
