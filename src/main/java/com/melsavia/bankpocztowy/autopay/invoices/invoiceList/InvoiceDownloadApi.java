package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface InvoiceDownloadApi {

    @o_2("InvoiceDownload_Get")
    q_2<InvoiceDownloadAutopayResponse> getInvoiceDownload(@a_2 InvoiceDownloadAutopayRequest body);

}
