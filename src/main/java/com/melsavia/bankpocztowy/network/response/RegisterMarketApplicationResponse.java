/*
 * Response wrapper that fixes BaseResponse's payload type to
 * RegisterMarketApplicationResponseData, with no added members.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.RegisterMarketApplicationResponseData;

public class RegisterMarketApplicationResponse extends BaseResponse<RegisterMarketApplicationResponseData> {
}
