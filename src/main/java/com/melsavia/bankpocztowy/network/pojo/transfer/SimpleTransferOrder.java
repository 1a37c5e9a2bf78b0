/*
 * Abstract TransferOrder layer that adds a funds-blocking flag, a date and an email, plus the
 * TransferType enum naming six transfer kinds.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public abstract class SimpleTransferOrder extends TransferOrder {

    protected boolean blockFunds;
    protected Date date;
    protected String email;

    public enum TransferType implements Serializable {
        DOMESTIC_TRANSFER, INTERNAL_TRANSFER, TAX_TRANSFER, TOP_UP_TRANSFER, ZUS_TRANSFER, SEPA_TRANSFER
    }
}
