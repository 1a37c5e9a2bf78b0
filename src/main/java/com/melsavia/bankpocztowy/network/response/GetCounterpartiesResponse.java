/*
 * Binds CounterpartiesResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.CounterpartiesResponseData;

public class GetCounterpartiesResponse extends BaseResponse<CounterpartiesResponseData> {
}
