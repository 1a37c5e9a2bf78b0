/*
 * Response wrapper carrying SavingsResponseData that is also marked Serializable for Java
 * serialization.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.SavingsResponseData;

import java.io.Serializable;

public class SavingsProductResponse extends BaseResponse<SavingsResponseData> implements Serializable {
}
