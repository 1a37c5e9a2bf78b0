/*
 * Binds AddSavingValidateResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.AddSavingValidateResponseData;

public class AddSavingValidateResponse extends BaseResponse<AddSavingValidateResponseData> {
}
