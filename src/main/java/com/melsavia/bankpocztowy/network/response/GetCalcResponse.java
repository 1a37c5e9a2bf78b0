/*
 * Binds GetCalcResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.GetCalcResponseData;

public class GetCalcResponse extends BaseResponse<GetCalcResponseData> {}
