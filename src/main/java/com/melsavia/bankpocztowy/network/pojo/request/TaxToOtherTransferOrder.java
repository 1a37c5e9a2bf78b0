/*
 * Tax transfer order to another entity that adds the entity's name and address and reports
 * TRANSFER_TAX_TO_OTHER.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.Data;

@Data
public class TaxToOtherTransferOrder extends TaxStandardTransferOrder {
    private String entityAddress;
    private String entityName;
    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_TAX_TO_OTHER;
    }
}
