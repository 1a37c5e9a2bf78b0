/*
 * Response wrapper that fixes BaseResponse's payload type to TransferAvailabilityResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.TransferAvailabilityResponseData;

public class TransferAvailabilityResponse extends BaseResponse<TransferAvailabilityResponseData> {
}
