package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface InvoiceListApi {

    @o_2("InvoiceList_Get")
    q_2<InvoiceListAutopayResponse> getInvoiceList(@a_2 InvoiceListAutopayRequest body);

}
