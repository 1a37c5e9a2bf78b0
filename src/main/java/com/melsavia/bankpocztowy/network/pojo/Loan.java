/*
 * Holds one loan product as bound from JSON by Jackson, with Lombok generating accessors, equality
 * and constructors.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Incoming JSON that carries the three auto-refund keys is read without error, since no field here
 * holds them.
 */
@JsonIgnoreProperties({"autoRefund", "autoRefundNrb", "autoRefundNrbName"})
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class Loan extends Product {

    // The builder takes only the product id, passed to the parent constructor; every loan field
    // stays null.
    @Builder
    public Loan(String productId) {
        super(productId);
    }

    private Amount amount;
    private Amount arrears;
    private Amount capitalLeft;
    private Date closeDate;
    private ProductDetails details;
    private List<Operation> latestOperations;
    private String loanType;
    private Amount nextInstallment;
    private Date nextInstallmentDate;
    private String nrb;
    private Amount repaid;
    private String agreementNo;
    private Amount installmentArrears;
    private String offerId;
    private ArrayList<AttributeFeature> features;

}
