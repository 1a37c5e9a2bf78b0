/*
 * Binds CrossCurrencyAmountResponseData as data; error fields come from BaseResponse envelope.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.CrossCurrencyAmountResponseData;

public class CrossCurrencyAmountResponse extends BaseResponse<CrossCurrencyAmountResponseData> {}
