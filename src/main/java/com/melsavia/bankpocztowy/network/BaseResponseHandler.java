/*
 * Base response handler that leaves success to subclasses and forwards errors, exceptions and
 * messages to a ResponseCallback.
 */
package com.melsavia.bankpocztowy.network;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

/**
 * T is the response type a handler reads; the many handlers written without one get BaseResponse.
 */
public abstract class BaseResponseHandler<T extends BaseResponse> {
    /**
     * Every error, exception and message path ends in this callback, so it must not be null.
     */
    private final ResponseCallback callback;

    protected BaseResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    public abstract void onSuccess(T response);

    /**
     * A null response still reports an error, using the generic ErrorCode.ERROR.
     */
    public void handleError(T response) {
        if (response != null) {
            callback.showError(response.getErrorCode());
        } else {
            callback.showError(ErrorCode.ERROR);
        }
    }

    public void onException(WsException exception) {
        callback.onException(exception);
    }

    public void showMessage(String message) {
        callback.showMessage(message);
    }

    public boolean shouldHandle(ErrorCode code) {
        return callback.shouldHandle(code);
    }

    /**
     * No-op hook around result delivery; subclasses override it as needed.
     */
    public void afterResult() {
    }

    public void beforeResult() {
    }
}
