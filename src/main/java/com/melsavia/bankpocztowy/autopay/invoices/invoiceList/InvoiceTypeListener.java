package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

public interface InvoiceTypeListener {

    /**
     * @param invoiceType the type of the invoice file (pdf or csv)
     */
    void onInvoiceTypeSelected(int invoiceId, InvoiceType invoiceType);
}
