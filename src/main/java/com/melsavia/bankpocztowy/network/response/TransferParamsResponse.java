/*
 * Response wrapper that fixes BaseResponse's payload to TransferParamsResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;

public class TransferParamsResponse extends BaseResponse<TransferParamsResponseData> {
}
