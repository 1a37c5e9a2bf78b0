/*
 * Tax order variant that carries a formUSCode and reports TRANSFER_TAX_IRP as its order type.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.Data;

@Data
public class TaxToUsPitIrpTransferOrder extends TaxStandardTransferOrder {
    private String formUSCode;
    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_TAX_IRP;
    }
}
