/*
 * Abstract base for transfers to an outside recipient, adding counterparty id, recipient name and
 * address, and target nrb; it chooses no order type.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public abstract class ExternalStandardTransferOrder extends StandardTransferOrder {

    protected String counterpartyId;
    protected String recipientAddress;
    protected String recipientName;
    protected String toNrb;

}
