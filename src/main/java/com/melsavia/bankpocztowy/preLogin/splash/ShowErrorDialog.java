/*
 * Splash event carrying one ErrorCode, with equality and hashing based only on that code.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

public final class ShowErrorDialog implements SplashEvent {
    private final ErrorCode errorCode;

    public ShowErrorDialog(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public final ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowErrorDialog)) {
            return false;
        }
        ShowErrorDialog other = (ShowErrorDialog) o;
        // Codes are compared with ==, so two events are equal only if they hold the same ErrorCode
        // reference or both hold null; hashCode agrees by mapping null to 0.
        return errorCode == other.errorCode;
    }

    @Override
    public int hashCode() {
        ErrorCode errorCode = this.errorCode;
        return errorCode == null ? 0 : errorCode.hashCode();
    }

    @Override
    public String toString() {
        return "ShowErrorDialog(errorCode=" + errorCode + ")";
    }
}
