/*
 * Binds GetSavingConfigResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetSavingConfigResponseData;

public class GetSavingConfigResponse extends BaseResponse<GetSavingConfigResponseData> {
}
