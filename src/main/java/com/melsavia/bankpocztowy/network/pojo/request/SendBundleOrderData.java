/*
 * Order that sends a group of transfers, identified by their ids, and reports its type to Order as
 * TRANSFER_BUNDLE_SEND.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import java.util.LinkedHashSet;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality ignores Order's fields, so two orders with the same id set compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
@Data
@NoArgsConstructor
public class SendBundleOrderData extends Order {

    /**
     * A LinkedHashSet drops duplicate ids and keeps their insertion order.
     */
    private LinkedHashSet<String> bundleTransferIds;

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_BUNDLE_SEND;
    }
}
