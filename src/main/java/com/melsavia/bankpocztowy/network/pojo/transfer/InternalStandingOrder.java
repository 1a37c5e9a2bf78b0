/*
 * Internal standing order: an internal transfer, keeping its target and split-payment fields, plus
 * a standing-order field, reporting STANDING_ORDER_INTERNAL.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code compare only standingOrder, not inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class InternalStandingOrder extends InternalStandardTransferOrder {
    private StandingOrder standingOrder;

    @Override
    protected OrderType getOrderType() {
        return OrderType.STANDING_ORDER_INTERNAL;
    }
}
