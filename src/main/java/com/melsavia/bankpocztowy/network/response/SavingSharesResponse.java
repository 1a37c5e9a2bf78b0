/*
 * Response wrapper that fixes BaseResponse's payload to SavingSharesResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.SavingSharesResponseData;

public class SavingSharesResponse extends BaseResponse<SavingSharesResponseData> {
}
