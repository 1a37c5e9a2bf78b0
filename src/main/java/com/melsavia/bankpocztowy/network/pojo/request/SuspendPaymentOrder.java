/*
 * Order that suspends one payment, identified by paymentId, and reports its type as
 * SUSPEND_PAYMENT_ORDER.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Setting callSuper to false keeps Order's fields out of equals and hashCode, so only paymentId
 * decides equality.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SuspendPaymentOrder extends Order {
    private String paymentId;

    @Override
    protected OrderType getOrderType() {
        return OrderType.SUSPEND_PAYMENT_ORDER;
    }
}
