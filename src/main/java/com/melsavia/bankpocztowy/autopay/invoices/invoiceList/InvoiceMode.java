/*
 * Two invoice modes; unlike the same-named data enum, this one has no NONE.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

public enum InvoiceMode {
    CUMULATIVE,
    ONE_TO_ONE,
}
