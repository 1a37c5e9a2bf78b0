/*
 * An express transfer order built directly on the external transfer base, adding a split-payment
 * field and reporting TRANSFER_EXPRESS.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equality and hash code compare only splitPayment, ignoring inherited
 * recipient fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class DomesticExpressTransferOrder extends ExternalStandardTransferOrder {

    private SplitPayment splitPayment;

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_EXPRESS;
    }
}
