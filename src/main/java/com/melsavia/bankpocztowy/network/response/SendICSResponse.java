/*
 * Response with payload type Void, so any payload is null.
 */
package com.melsavia.bankpocztowy.network.response;

public class SendICSResponse extends BaseResponse<Void> {
}
