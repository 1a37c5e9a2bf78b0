/*
 * Binds CreateEventResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.CreateEventResponseData;

public class CreateEventResponse extends BaseResponse<CreateEventResponseData> {
}
