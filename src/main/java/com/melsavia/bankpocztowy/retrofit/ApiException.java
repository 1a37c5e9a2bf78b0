/*
 * Unchecked exception carrying a failed API call's integer code, the parsed ApiError and an
 * untyped dedicated error object. Its message is the ApiError's error message, or null when no
 * ApiError is given.
 */
package com.melsavia.bankpocztowy.retrofit;

import com.melsavia.bankpocztowy.common.repository.ApiError;

public final class ApiException
extends RuntimeException {
    private final int code;
    private final Object dedicatedError;
    private final ApiError err;

    public ApiException(int code, ApiError err, Object dedicatedError) {
        super(err != null ? err.getErrorMessage() : null);
        this.code = code;
        this.err = err;
        this.dedicatedError = dedicatedError;
    }

    public final int getCode() {
        return this.code;
    }

    public final Object getDedicatedError() {
        return this.dedicatedError;
    }

    public final ApiError getErr() {
        return this.err;
    }
}
