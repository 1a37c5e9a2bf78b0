/*
 * Response wrapper that fixes BaseResponse's payload to PushTransferResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PushTransferResponseData;

public class PushTransferResponse extends BaseResponse<PushTransferResponseData> {
}
