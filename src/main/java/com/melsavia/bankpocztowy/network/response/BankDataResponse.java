/*
 * Binds BankDataResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.BankDataResponseData;

public class BankDataResponse extends BaseResponse<BankDataResponseData> {
}
