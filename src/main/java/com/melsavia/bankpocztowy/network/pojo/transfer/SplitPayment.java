/*
 * Holds split-payment fields and can be built through the Lombok builder or either constructor.
 * The tax amount is a bare BigDecimal, unlike the Amount objects used in SplitPaymentDetails.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SplitPayment implements Serializable {

    private String additionalInfo;
    private String invoiceIdentifier;
    private Boolean splitPayment;
    private BigDecimal taxAmount;
    private String taxpayerIdentity;
    private TaxPayerIdType taxpayerIdentityTypeCode;
}
