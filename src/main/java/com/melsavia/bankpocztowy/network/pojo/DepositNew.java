/*
 * Bundles the inputs for a new deposit: the id of the account to debit, the amount, the chosen
 * DepositProduct and a renewal type. No check ties these values to each other.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class DepositNew implements Serializable {

    private String  debitedAccountId;
    private Amount  depositAmount;
    private DepositProduct depositProduct;
    private DepositProduct.RenewalType renewalType;

    public String getDebitedAccountId() {
        return debitedAccountId;
    }

    public Amount getDepositAmount() {
        return depositAmount;
    }

    public DepositProduct getDepositProduct() {
        return depositProduct;
    }

    public DepositProduct.RenewalType getRenewalType() {
        return renewalType;
    }

    public void setDebitedAccountId( String debitedAccountId ) {
        this.debitedAccountId = debitedAccountId;
    }

    public void setDepositAmount( Amount depositAmount ) {
        this.depositAmount = depositAmount;
    }

    public void setDepositProduct( DepositProduct depositProduct ) {
        this.depositProduct = depositProduct;
    }

    public void setRenewalType( DepositProduct.RenewalType renewalType ) {
        this.renewalType = renewalType;
    }
}
