/*
 * Response wrapper that fixes BaseResponse's payload type to RegisterPublicOfferResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.RegisterPublicOfferResponseData;

public class RegisterPublicOfferResponse extends BaseResponse<RegisterPublicOfferResponseData> {
}
