/*
 * Response wrapper whose payload type is PrepareSubmitOfferApplicationOrderResponseData, not a
 * same-named ResponseData class.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.PrepareSubmitOfferApplicationOrderResponseData;

public class PrepareSubmitOfferApplicationResponse extends BaseResponse<PrepareSubmitOfferApplicationOrderResponseData> {
}
