/*
 * Response wrapper whose BaseResponse payload is a Boolean value.
 */
package com.melsavia.bankpocztowy.network.response;

public class SetTransferCheckStatusResponse extends BaseResponse<Boolean> {

}
