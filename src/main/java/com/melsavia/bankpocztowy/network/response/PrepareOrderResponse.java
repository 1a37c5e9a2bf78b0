/*
 * Response wrapper that fixes BaseResponse's payload to PrepareOrderResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PrepareOrderResponseData;

public class PrepareOrderResponse extends BaseResponse<PrepareOrderResponseData> {
}
