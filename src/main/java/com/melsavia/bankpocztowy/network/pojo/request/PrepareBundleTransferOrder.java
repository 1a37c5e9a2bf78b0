/*
 * An Order subtype that carries a BundleTransfer and reports its type as TRANSFER_BUNDLE_SAVE.
 * With callSuper = false, equals and hashCode ignore Order's own fields, so two instances compare
 * only by bundleTransfer.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@ToString
public class PrepareBundleTransferOrder extends Order {

    @Getter
    @Setter
    private BundleTransfer bundleTransfer;

    public PrepareBundleTransferOrder(BundleTransfer bundleTransfer) {
        this.bundleTransfer = bundleTransfer;
    }

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_BUNDLE_SAVE;
    }
}
