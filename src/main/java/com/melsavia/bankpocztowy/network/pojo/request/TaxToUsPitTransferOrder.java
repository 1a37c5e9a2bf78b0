/*
 * Keeps every field of TaxToUsTransferOrder but reports TRANSFER_TAX_NO_IRP instead of
 * TRANSFER_TAX_TO_US.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

public class TaxToUsPitTransferOrder extends TaxToUsTransferOrder {
    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_TAX_NO_IRP;
    }
}
