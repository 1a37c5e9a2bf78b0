/*
 * Response wrapper that fixes BaseResponse's payload to PushOrderResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PushOrderResponseData;

public class PushOrderResponse extends BaseResponse<PushOrderResponseData> {
}
