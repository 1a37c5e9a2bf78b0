/*
 * Binds GetOffersResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetOffersResponseData;

public class GetOffersResponse extends BaseResponse<GetOffersResponseData> {
}
