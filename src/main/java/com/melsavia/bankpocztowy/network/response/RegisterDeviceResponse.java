/*
 * Tightens BaseResponse's error check for device registration: a reply that passes the base check
 * but lacks a device ID or registration date counts as an error, and hasError then overwrites
 * errorCode with ErrorCode.INVALID_RESPONSE.
 */
package com.melsavia.bankpocztowy.network.response;

import android.text.TextUtils;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.response.RegisterDeviceResponseData;

public class RegisterDeviceResponse extends BaseResponse<RegisterDeviceResponseData> {

    private static final String TAG = "RegisterDeviceResponse";

    @Override
    public boolean hasError() {
        boolean hasError = super.hasError();

        if (!hasError && !responseHasData()) {
            hasError = true;
            errorCode = ErrorCode.INVALID_RESPONSE;
        }

        return hasError;
    }

    private boolean responseHasData() {
        // TextUtils.isEmpty treats a null and an empty device ID alike as missing.
        return !TextUtils.isEmpty(getData().getDeviceId()) && getData().getRegistrationDate() != null;
    }
}
