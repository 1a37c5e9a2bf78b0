/*
 * Domestic standing order: a domestic standard transfer, inheriting its splitPayment, plus a
 * standing-order field, reporting STANDING_ORDER_DOMESTIC.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code compare only standingOrder, not the inherited transfer fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class DomesticStandingOrder extends DomesticStandardTransferOrder {
    private StandingOrder standingOrder;

    @Override
    protected OrderType getOrderType() {
        return OrderType.STANDING_ORDER_DOMESTIC;
    }
}
