/*
 * Binds BaseResponse to SavingsProductResponseData as its payload type and adds no members.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class GetSavingsProductResponse extends BaseResponse<SavingsProductResponseData> {

}
