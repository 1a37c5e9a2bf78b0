/*
 * Envelope whose Void payload is always null, leaving only error fields.
 */
package com.melsavia.bankpocztowy.network.response;

public class EmptyResponse extends BaseResponse<Void> {}
