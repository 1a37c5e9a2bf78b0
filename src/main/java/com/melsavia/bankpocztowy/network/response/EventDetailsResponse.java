/*
 * Binds EventDetailsResultData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.EventDetailsResultData;

public class EventDetailsResponse extends BaseResponse<EventDetailsResultData> {

}
