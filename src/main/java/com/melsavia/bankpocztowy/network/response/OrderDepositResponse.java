/*
 * Response wrapper that fixes BaseResponse's payload to OrderDepositResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.OrderDepositResponseData;

public class OrderDepositResponse extends BaseResponse<OrderDepositResponseData> {
}
