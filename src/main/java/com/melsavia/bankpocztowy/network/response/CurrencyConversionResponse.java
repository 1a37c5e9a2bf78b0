/*
 * Binds CurrencyConversionResponseData as data; error fields come from BaseResponse envelope.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;

public class CurrencyConversionResponse extends BaseResponse<CurrencyConversionResponseData> {
}
