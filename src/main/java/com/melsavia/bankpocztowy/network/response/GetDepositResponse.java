/*
 * Binds GetDepositResponseData as data and marks the whole envelope Serializable.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.GetDepositResponseData;

import java.io.Serializable;

public class GetDepositResponse extends BaseResponse<GetDepositResponseData> implements Serializable {
}
