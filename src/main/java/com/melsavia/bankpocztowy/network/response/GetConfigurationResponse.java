/*
 * Binds GetConfigurationResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetConfigurationResponseData;

public class GetConfigurationResponse extends BaseResponse<GetConfigurationResponseData> {}
