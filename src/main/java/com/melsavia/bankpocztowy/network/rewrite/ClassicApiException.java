/*
 * Base exception for backend replies that carry a parsed response, kept in a public field so
 * handlers can read it back; subclasses supply their own message.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class ClassicApiException extends WsException {

    public final BaseResponse<?> response;

    public ClassicApiException(BaseResponse<?> response) {
        super("Backend Error");
        this.response = response;
    }

    public ClassicApiException(BaseResponse<?> response, String message) {
        super(message);
        this.response = response;
    }

}
