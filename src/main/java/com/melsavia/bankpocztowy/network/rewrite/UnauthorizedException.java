/*
 * Exception for an unauthorized backend response, keeping the error code next to the response held
 * by its parent.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class UnauthorizedException extends ClassicApiException {

    public final ErrorCode errorCode;


    public UnauthorizedException(ErrorCode errorCode, BaseResponse r) {
        super(r, "Unauthorized");
        this.errorCode = errorCode;
    }
}
