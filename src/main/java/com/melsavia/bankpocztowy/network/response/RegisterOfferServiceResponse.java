/*
 * Response wrapper that fixes BaseResponse's payload type to RegisterOfferServiceResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.RegisterOfferServiceResponseData;

public class RegisterOfferServiceResponse extends BaseResponse<RegisterOfferServiceResponseData> {
}
