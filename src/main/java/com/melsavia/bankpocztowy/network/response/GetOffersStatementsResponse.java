/*
 * Binds GetOffersStatementsResponseData as data; error fields come from BaseResponse envelope.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetOffersStatementsResponseData;

public class GetOffersStatementsResponse extends BaseResponse<GetOffersStatementsResponseData> {
}
