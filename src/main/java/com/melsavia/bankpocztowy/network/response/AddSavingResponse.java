/*
 * Binds AddSavingResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.AddSavingResponseData;

public class AddSavingResponse extends BaseResponse<AddSavingResponseData> {
}
