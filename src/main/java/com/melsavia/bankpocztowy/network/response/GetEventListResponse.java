/*
 * Binds EventListResultData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;

public class GetEventListResponse extends BaseResponse<EventListResultData> {

}
