/*
 * Backend-reported failure that keeps the failed response and a numeric error code.
 */
package com.melsavia.bankpocztowy.network;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class BackendException extends WsException {
    private final BaseResponse<?> fail;
    /**
     * A separate integer given by the thrower; it is not derived from the stored response.
     */
    public final int errorCode;

    public BackendException(BaseResponse fail, int errorCode) {
        super("Backend Error");
        this.fail = fail;
        this.errorCode = errorCode;
    }

    public ErrorCode getError() {
        // Without a stored response, this falls back to the generic ErrorCode.ERROR.
        return fail != null ? fail.getErrorCode() : ErrorCode.ERROR;
    }

    public BaseResponse<?> getFailedResponse() {
        return fail;
    }
}
