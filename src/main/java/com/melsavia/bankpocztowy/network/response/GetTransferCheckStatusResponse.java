/*
 * Response wrapper whose BaseResponse payload is a Boolean value.
 */
package com.melsavia.bankpocztowy.network.response;

public class GetTransferCheckStatusResponse extends BaseResponse<Boolean> {

}
