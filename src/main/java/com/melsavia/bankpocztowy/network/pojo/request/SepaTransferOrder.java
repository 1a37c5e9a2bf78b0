/*
 * Foreign transfer order whose only difference is that it reports its order type as TRANSFER_SEPA.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class SepaTransferOrder extends ForeignTransferOrder {

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_SEPA;
    }

}
