/*
 * Binds EventExternalDetailsResponseData as data; error fields come from BaseResponse envelope.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.EventExternalDetailsResponseData;

public class EventExternalDetailsResponse extends BaseResponse<EventExternalDetailsResponseData> {
}
