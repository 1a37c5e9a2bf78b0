/*
 * Abstract layer that adds an amount and a title to SimpleTransferOrder's fields.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.Data;

@Data
public abstract class StandardTransferOrder extends SimpleTransferOrder {

    protected Amount amount;
    protected String title;
}
