/*
 * Groups split-payment amounts as Amount values, with separate account and VAT parts, plus a
 * title. The Boolean flag may be null as well as true or false.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SplitPaymentDetails implements Serializable {

    private Amount amount;
    private Amount amountAccount;
    private Amount amountAccountVAT;
    private Amount taxAmount;
    private String title;
    private Boolean splitPayment;
}
