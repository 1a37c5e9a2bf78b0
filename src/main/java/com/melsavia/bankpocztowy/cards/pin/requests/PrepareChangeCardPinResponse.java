/*
 * Binds BaseResponse to a PrepareMsResponseData whose payload is a ChangeCardPinOrder, and adds no
 * members of its own.
 */
package com.melsavia.bankpocztowy.cards.pin.requests;

import com.melsavia.bankpocztowy.cards.pin.pojo.ChangeCardPinOrder;
import com.melsavia.bankpocztowy.microservices.pojo.PrepareMsResponseData;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class PrepareChangeCardPinResponse extends BaseResponse<PrepareMsResponseData<ChangeCardPinOrder>> {
}
