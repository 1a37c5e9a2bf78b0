/*
 * Response wrapper that fixes BaseResponse's payload type to RegisterOfferApplicationResponseData,
 * with no added members.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.RegisterOfferApplicationResponseData;

public class RegisterOfferApplicationResponse extends BaseResponse<RegisterOfferApplicationResponseData> {
}
