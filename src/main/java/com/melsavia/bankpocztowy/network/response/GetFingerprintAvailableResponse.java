/*
 * Binds GetFingerprintAvailableResponseData as data; error fields come from BaseResponse envelope.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetFingerprintAvailableResponseData;

public class GetFingerprintAvailableResponse extends BaseResponse<GetFingerprintAvailableResponseData> {

}
