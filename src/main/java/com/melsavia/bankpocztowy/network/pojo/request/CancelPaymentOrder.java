/*
 * An order naming the paymentId to cancel; getOrderType fixes its kind as CANCEL_PAYMENT_ORDER for
 * the Order base class.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;

@Data
public class CancelPaymentOrder extends Order {

    private String paymentId;

    @Override
    protected OrderType getOrderType() {
        return OrderType.CANCEL_PAYMENT_ORDER;
    }
}
