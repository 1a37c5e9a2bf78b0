/*
 * Exception for a backend response reporting an inactive device, keeping the error code next to
 * the response held by its parent.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class InactiveDeviceException extends ClassicApiException {
    public final ErrorCode errorCode;

    public InactiveDeviceException(ErrorCode errorCode, BaseResponse r) {
        super(r, "Inactive device");
        this.errorCode = errorCode;
    }
}
