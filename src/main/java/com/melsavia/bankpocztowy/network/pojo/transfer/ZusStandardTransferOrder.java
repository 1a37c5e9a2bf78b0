/*
 * Extends SimpleTransferOrder with payer, declaration, decision and several amount fields, and
 * reports its order type as OrderType.TRANSFER_ZUS; Lombok generates the accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The generated equals and hashCode ignore inherited fields, so two orders that differ only in
 * SimpleTransferOrder fields compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ZusStandardTransferOrder extends SimpleTransferOrder {
    private String decisionNumber;
    private String declaration;
    private String declarationNumber;
    private Amount epAmount;
    private Amount fpFgspAmount;
    private String payerIdentity;
    private ZusPayerIdType payerIdentityTypeCode;
    private String payerName;
    private String payerAddress;
    private String payerNip;
    private ZusPayTypeCode payTypeCode;
    private Amount usAmount;
    private Amount uzAmount;
    private String counterpartyId;

    @Override
    protected OrderType getOrderType() {
        return OrderType.TRANSFER_ZUS;
    }
}
