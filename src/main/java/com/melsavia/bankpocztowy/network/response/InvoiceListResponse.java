/*
 * Response wrapper that fixes BaseResponse's payload to InvoiceListResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.InvoiceListResponseData;

public class InvoiceListResponse extends BaseResponse<InvoiceListResponseData> {

}
