package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.EvneZaDataResponseData;

/**
 * Binds EvneZaDataResponseData as data; error fields come from BaseResponse.
 */
public class EvneZaDataResponse extends BaseResponse<EvneZaDataResponseData> {
}
