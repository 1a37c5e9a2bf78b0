/*
 * Response wrapper whose payload type is PushZusTransferOrderResponseData, adding no members.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PushZusTransferOrderResponseData;

public class PushZusTransferResponse extends BaseResponse<PushZusTransferOrderResponseData> {
}
