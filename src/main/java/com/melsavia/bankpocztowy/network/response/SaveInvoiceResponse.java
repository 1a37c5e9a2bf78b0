/*
 * Response wrapper that fixes BaseResponse's payload to SaveInvoiceResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.SaveInvoiceResponseData;

public class SaveInvoiceResponse extends BaseResponse<SaveInvoiceResponseData> {
}
