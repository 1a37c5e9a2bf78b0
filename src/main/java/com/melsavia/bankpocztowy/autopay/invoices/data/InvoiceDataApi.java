package com.melsavia.bankpocztowy.autopay.invoices.data;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface InvoiceDataApi {

    @o_2("InvoiceData_Get")
    q_2<GetInvoiceDataResponse> getInvoiceData(@a_2 GetInvoiceDataRequest body);

    @o_2("InvoiceData_Mod")
    q_2<UpdateInvoiceDataResponse> updateInvoiceData(@a_2 UpdateInvoiceDataRequest body);

    public static abstract class InvoiceDataDefaults {
        /**
         * Lets getInvoiceData be called with its request left out, which bit 0 of mask marks.
         */
        public static q_2 getInvoiceData$default(InvoiceDataApi invoiceDataApi, GetInvoiceDataRequest getInvoiceDataRequest, int mask, Object obj) {
            // A non-null last argument means a super call, which this helper cannot serve.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInvoiceData");
            }
            if ((mask & 1) != 0) {
                // Mask 3 sets both default bits, so both leading arguments take their defaults.
                getInvoiceDataRequest = new GetInvoiceDataRequest(null, null, 3, null);
            }
            return invoiceDataApi.getInvoiceData(getInvoiceDataRequest);
        }
    }
}
