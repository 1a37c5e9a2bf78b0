/*
 * Response wrapper that fixes BaseResponse's payload type to PushBundleTransferResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PushBundleTransferResponseData;

public class PushBundleTransferResponse extends BaseResponse<PushBundleTransferResponseData> {
}
