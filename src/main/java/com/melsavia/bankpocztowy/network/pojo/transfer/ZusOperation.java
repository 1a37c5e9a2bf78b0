/*
 * Serializable value object grouping payer identification, declaration and decision references,
 * and four separate Amount components of a payment, with Lombok-generated accessors and equality.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;

import lombok.Data;

@Data
public class ZusOperation implements Serializable {
    private String contributionType;
    private String decisionNumber;
    private String declaration;
    private String declarationNumber;
    private Amount fepAmount;
    private Amount fgspAmount;
    private Amount healthAmount;
    /**
     * Paired with payerIdentifierType; nothing here checks that the two agree.
     */
    private String payerIdentifier;
    private ZusPayerIdType payerIdentifierType;
    private String payerNip;
    private ZusPayTypeCode payTypeCode;
    private Amount socialAmount;

}
