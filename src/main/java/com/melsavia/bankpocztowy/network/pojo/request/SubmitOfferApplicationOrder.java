/*
 * Order that submits an offer application and reports its type to Order as
 * OFFER_APPLICATION_ORDER.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code cover only appSessionKey, leaving out inherited Order fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SubmitOfferApplicationOrder extends Order {

    @Deprecated
    private String appSessionKey;

    @Override
    protected OrderType getOrderType() {
        return OrderType.OFFER_APPLICATION_ORDER;
    }
}
