/*
 * Binds BaseResponse to PushResponseData as its data type and adds no members.
 */
package com.melsavia.bankpocztowy.cards.pin.requests;

import com.melsavia.bankpocztowy.microservices.pojo.PushResponseData;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class PushChangeCardPinResponse extends BaseResponse<PushResponseData> {
}
