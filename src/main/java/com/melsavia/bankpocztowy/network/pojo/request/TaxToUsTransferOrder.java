/*
 * Tax order that adds a city code and formUSCode and reports TRANSFER_TAX_TO_US, unless a subclass
 * overrides it.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.Data;

@Data
public class TaxToUsTransferOrder extends TaxStandardTransferOrder {
    private String cityCode;
    private String formUSCode;
    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_TAX_TO_US;
    }
}
