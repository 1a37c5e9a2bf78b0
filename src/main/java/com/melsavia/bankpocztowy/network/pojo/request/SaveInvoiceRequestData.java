/*
 * Mutable Lombok bean with every field needed to save an invoice: buyer, issuer and seller
 * details, dates, period, type, amounts and payment transfer data. Lombok generates getters and
 * setters, and equals and hashCode compare all eighteen fields.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.Period;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class SaveInvoiceRequestData {
    private String buyerAddress;
    private String buyerName;
    private Date dueDate;
    private String invoiceId;
    private String invoiceNumber;
    private Period invoicePeriod;
    private String invoiceTitle;
    /**
     * Uses the InvoiceType nested in InvoiceData instead of a type of its own.
     */
    private InvoiceData.InvoiceType invoiceType;
    private Date issueDate;
    private String issuerAddress;
    private String issuerName;
    /**
     * Gross and net are separate Amount objects, and nothing here checks that they agree.
     */
    private Amount paymentGrossAmount;
    private Amount paymentNetAmount;
    private String sellerAccountNrb;
    private String sellerAddress;
    private String sellerName;
    private String sellerNIP;
    private String transferTitle;
}
