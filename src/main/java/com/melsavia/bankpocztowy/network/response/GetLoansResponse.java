/*
 * Binds GetLoansResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetLoansResponseData;

public class GetLoansResponse extends BaseResponse<GetLoansResponseData> {
}
