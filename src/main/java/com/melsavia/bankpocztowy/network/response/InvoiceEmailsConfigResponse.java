/*
 * Response wrapper that fixes BaseResponse's payload type to InvoiceEmailsConfigResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.InvoiceEmailsConfigResponseData;

public class InvoiceEmailsConfigResponse extends BaseResponse<InvoiceEmailsConfigResponseData> {
}
