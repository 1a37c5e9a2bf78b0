/*
 * Serializable invoice record that extends BaseJsonResponseData and carries parties, amounts,
 * dates, flags and identifiers for one invoice. Lombok generates its accessors and value methods.
 * Three nested enums classify each invoice by type, status and kind, and only the type enum links
 * its constants to Android string resources for display.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import pl.envelobank.aplikacja.R;

/**
 * Lombok generates getters and setters for all fields, plus equals, hashCode and toString; by
 * default equals and hashCode ignore fields inherited from BaseJsonResponseData.
 */
@Data
public class InvoiceData extends BaseJsonResponseData implements Serializable {


    private String agreementId;
    private String buyerAddress;
    private String buyerName;
    private Date dueDate;
    private Amount invoiceGrossAmount;
    private String invoiceId;
    private InvoiceKind invoiceKind;
    private Amount invoiceNetAmount;
    private String invoiceNumber;
    private Period invoicePeriod;
    private String invoiceTitle;
    private InvoiceType invoiceType;
    /**
     * These flags are boxed Boolean values, so they may be null, and Lombok names their getters
     * getIsDueDateExceeded and so on.
     */
    private Boolean isDueDateExceeded;
    private Boolean isMaxAmountExceeded;
    private Boolean isSourceDocEnabled;
    private Date issueDate;
    private String issuerAddress;
    private String issuerId;
    private String issuerLogoURL;
    private String issuerName;
    private Amount paymentFee;
    private Amount paymentGrossAmount;
    private Amount paymentNetAmount;
    private String sellerAccountNrb;
    private String sellerAddress;
    private String sellerName;
    private String sellerNIP;
    private InvoiceStatus status;
    private String transferTitle;
    private Amount totalPaymentAmount;
    private String documentId;

    @Getter
    @AllArgsConstructor
    public enum InvoiceType {
        FAKTURA_PROFORMA(R.string.invoice_faktura_proforma),
        FAKTURA_VAT(R.string.invoice_faktura_vat),
        FAKTURA_VAT_KOREKTA(R.string.invoice_faktura_vat_korekta),
        FAKTURA_VAT_MARZA(R.string.invoice_faktura_vat_marza),
        FAKTURA_VAT_MARZA_KOREKTA(R.string.invoice_faktura_vat_marza_korekta),
        FAKTURA_ZALICZKA(R.string.invoice_faktura_zaliczka),
        INNE(R.string.invoice_inne),
        NOTA_KSIEGOWA(R.string.invoice_nota_ksiegowa),
        NOTA_ODSETKOWA(R.string.invoice_nota_odsetkowa),
        RACHUNEK(R.string.invoice_rachunek),
        RACHUNEK_KOREKTA(R.string.invoice_rachunek_korekta);

        int resId;
    }

    public enum InvoiceStatus {
        MARK_PAID,
        MARK_REJECTED,
        ORDERED,
        PAID,
        READY,
        REJECTED,
        UNPAID,
        VERIFICATION
    }

    /**
     * InvoiceKind has no attached label, unlike InvoiceType.
     */
    public enum InvoiceKind {
        BM,
        MANUAL,
        MANUAL_IMAGE
    }
}
