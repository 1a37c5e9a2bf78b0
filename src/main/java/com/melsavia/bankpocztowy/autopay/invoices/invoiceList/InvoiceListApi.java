/*
 * Fetches the invoice list by posting a request to InvoiceList_Get, answered once through an
 * RxJava Single.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceListApi {

    @POST("InvoiceList_Get")
    Single<InvoiceListAutopayResponse> getInvoiceList(@Body InvoiceListAutopayRequest body);

}
