/*
 * Response wrapper that fixes BaseResponse's payload type to PrepareBundleTransferResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PrepareBundleTransferResponseData;

public class PrepareBundleTransferResponse extends BaseResponse<PrepareBundleTransferResponseData> {
}
