/*
 * Exception for a backend response reporting a blocked channel, keeping the error code next to the
 * response held by its parent.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class ChannelBlockedException extends ClassicApiException {
    public final ErrorCode errorCode;


    public ChannelBlockedException(ErrorCode errorCode, BaseResponse r) {
        super(r, "Channel blocked");
        this.errorCode = errorCode;
    }
}
