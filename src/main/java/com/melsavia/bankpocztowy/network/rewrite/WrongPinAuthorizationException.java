/*
 * Exception for a rejected PIN. Besides the error code, it copies the blockade warning flag from
 * the response when that response implements BlockadeWarnable. Otherwise isBlockadeWarn stays null
 * rather than false.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.BlockadeWarnable;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class WrongPinAuthorizationException extends ClassicApiException {

    public final ErrorCode errorCode;
    public final Boolean isBlockadeWarn;

    public WrongPinAuthorizationException(ErrorCode errorCode, BaseResponse r) {
        super(r, "Wrong PIN");
        this.errorCode = errorCode;
        if (r instanceof BlockadeWarnable) {
            isBlockadeWarn = ((BlockadeWarnable) r).isBlockadeWarn();
        } else {
            isBlockadeWarn = null;
        }
    }
}
