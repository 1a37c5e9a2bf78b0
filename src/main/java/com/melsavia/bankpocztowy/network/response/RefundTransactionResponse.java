/*
 * Response wrapper that fixes BaseResponse's payload type to RefundTransactionResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.RefundTransactionResponseData;

public class RefundTransactionResponse extends BaseResponse<RefundTransactionResponseData> {
}
