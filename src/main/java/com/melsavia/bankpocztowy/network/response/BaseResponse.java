/*
 * Generic Jackson-mapped envelope holding a typed data payload plus an error code and message.
 * Subclasses fix the payload type and may tighten hasError, and unknown JSON properties are
 * ignored during decoding.
 */
package com.melsavia.bankpocztowy.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseResponse<T> {

    @JsonProperty
    public T data;

    @JsonProperty
    ErrorCode errorCode;

    protected String errorMessage;

    public T getData() {
        return data;
    }

    /**
     * True only when both the response and its payload are non-null.
     */
    public static boolean checkNullable(BaseResponse<?> response) {
        return response != null && response.getData() != null;
    }

    /**
     * A null code counts as no error, the same as NO_ERROR.
     */
    public boolean hasError() {
        return errorCode != null && errorCode != ErrorCode.NO_ERROR;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
