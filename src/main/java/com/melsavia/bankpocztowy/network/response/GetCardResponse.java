/*
 * Binds CardResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.CardResponseData;

public class GetCardResponse extends BaseResponse<CardResponseData> {
}
