/*
 * Response wrapper that fixes BaseResponse's payload type to PrepareTransferOrderResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;

public class PrepareTransferOrderResponse extends BaseResponse<PrepareTransferOrderResponseData> {
}
