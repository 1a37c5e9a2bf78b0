/*
 * Binds GetAccountsResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;

public class GetAccountsResponse extends BaseResponse<GetAccountsResponseData> {
}
