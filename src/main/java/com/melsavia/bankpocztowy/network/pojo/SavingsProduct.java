/*
 * Extends Product with amount interest thresholds, debited accounts and a decimal interest rate.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.math.BigDecimal;
import java.util.ArrayList;

import lombok.Data;

@Data
public class SavingsProduct extends Product {

    /**
     * Declared as ArrayList, unlike SavingsDetails, which uses List.
     */
    private ArrayList<InterestThreshold> amountThresholdInterests;
    private ArrayList<BankNrb>           debitedAccounts;
    private BigDecimal                 interestRate;
}
