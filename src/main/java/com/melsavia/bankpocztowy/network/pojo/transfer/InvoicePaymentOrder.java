/*
 * Wraps one external transfer order as an invoice payment order reporting INVOICE_PAYMENT_ORDER.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code compare only the wrapped transferOrder.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class InvoicePaymentOrder extends Order {
    private ExternalStandardTransferOrder transferOrder;

    /**
     * Declaring this constructor removes Java's default one, so every instance starts with a
     * transfer, such as a DomesticExpressTransferOrder or BmInvoiceTransferOrder.
     */
    public InvoicePaymentOrder(ExternalStandardTransferOrder transferOrder) {
        this.transferOrder = transferOrder;
    }

    @Override
    protected OrderType getOrderType() {
        return OrderType.INVOICE_PAYMENT_ORDER;
    }
}
