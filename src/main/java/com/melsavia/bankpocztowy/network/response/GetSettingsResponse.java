package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetSettingsResponseData;

/**
 * Binds GetSettingsResponseData (the pre-login balance settings) as data; error fields come from
 * BaseResponse.
 */
public class GetSettingsResponse extends BaseResponse<GetSettingsResponseData> {
}
