/*
 * Response wrapper that fixes BaseResponse's payload type to RequestForRegistrationResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.RequestForRegistrationResponseData;

public class RequestForRegistrationResponse extends BaseResponse<RequestForRegistrationResponseData> {

}
