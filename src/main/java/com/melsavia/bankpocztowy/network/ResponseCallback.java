/*
 * Screen-side sink for errors, exceptions and messages sent by response handlers.
 */
package com.melsavia.bankpocztowy.network;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

public interface ResponseCallback {
    void onException(WsException wsException);

    /**
     * Lets the screen say whether it deals with a given error code itself.
     */
    boolean shouldHandle(ErrorCode errorCode);

    void showError(ErrorCode errorCode);

    void showMessage(String message);
}
