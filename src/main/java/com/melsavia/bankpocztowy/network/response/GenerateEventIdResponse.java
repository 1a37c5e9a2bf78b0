/*
 * Binds GenerateEventIdResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GenerateEventIdResponseData;

public class GenerateEventIdResponse extends BaseResponse<GenerateEventIdResponseData> {
}
