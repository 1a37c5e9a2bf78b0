/*
 * Extends the domestic standard transfer with a gross invoice amount and an invoice fee, and
 * reports TRANSFER_INVOICE as its order type.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class BmInvoiceTransferOrder extends DomesticStandardTransferOrder {
    private Amount grossInvoiceAmount;
    private Amount invoiceFee;

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_INVOICE;
    }
}
