/*
 * Posts an invoice download request to InvoiceDownload_Get and emits its single response through
 * an RxJava Single.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceDownloadApi {

    @POST("InvoiceDownload_Get")
    Single<InvoiceDownloadAutopayResponse> getInvoiceDownload(@Body InvoiceDownloadAutopayRequest body);

}
