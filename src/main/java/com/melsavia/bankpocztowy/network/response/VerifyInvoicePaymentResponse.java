/*
 * Response wrapper that fixes BaseResponse's payload type to VerifyInvoicePaymentResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.VerifyInvoicePaymentResponseData;

public class VerifyInvoicePaymentResponse extends BaseResponse<VerifyInvoicePaymentResponseData> {
}
