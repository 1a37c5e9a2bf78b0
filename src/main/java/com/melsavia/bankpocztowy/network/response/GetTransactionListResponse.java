/*
 * Response wrapper that fixes BaseResponse's payload type to GetTransactionListResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetTransactionListResponseData;

public class GetTransactionListResponse extends BaseResponse<GetTransactionListResponseData> {

}
