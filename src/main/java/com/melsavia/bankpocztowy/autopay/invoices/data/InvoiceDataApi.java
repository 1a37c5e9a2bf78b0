/*
 * Reads and updates invoice data through two POST endpoints that each return an RxJava Single, and
 * a static helper can supply a default read request.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceDataApi {

    @POST("InvoiceData_Get")
    Single<GetInvoiceDataResponse> getInvoiceData(@Body GetInvoiceDataRequest body);

    @POST("InvoiceData_Mod")
    Single<UpdateInvoiceDataResponse> updateInvoiceData(@Body UpdateInvoiceDataRequest body);

    public static abstract class InvoiceDataDefaults {
        /**
         * If mask bit 1 is set, the passed request is discarded and replaced before the call goes
         * through, so mask 1 ignores the argument and mask 0 forwards it. A non-null superCall
         * always throws UnsupportedOperationException.
         */
        public static Single getInvoiceData$default(InvoiceDataApi invoiceDataApi, GetInvoiceDataRequest getInvoiceDataRequest, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInvoiceData");
            }
            if ((mask & 1) != 0) {
                // The all-defaults constructor: both fields take their defaults.
                getInvoiceDataRequest = new GetInvoiceDataRequest();
            }
            return invoiceDataApi.getInvoiceData(getInvoiceDataRequest);
        }
    }
}
