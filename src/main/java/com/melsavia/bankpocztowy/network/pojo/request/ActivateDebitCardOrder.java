/*
 * An order that activates the debit card identified by productId; its overridden getOrderType
 * always reports ACTIVATE_DEBIT_CARD to the Order base class.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;

@Data
public class ActivateDebitCardOrder extends Order {

    private String productId;

    @Override
    protected OrderType getOrderType() {
        return OrderType.ACTIVATE_DEBIT_CARD;
    }
}
