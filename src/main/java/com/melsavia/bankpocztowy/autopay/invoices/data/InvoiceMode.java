/*
 * Three invoice modes for this package, with NONE as an explicit option.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data;

public enum InvoiceMode {
    NONE,
    CUMULATIVE,
    ONE_TO_ONE
}
