/*
 * Response wrapper that fixes BaseResponse's payload to StatusChangeResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.StatusChangeResponseData;

public class StatusChangeResponse extends BaseResponse<StatusChangeResponseData> {
}
