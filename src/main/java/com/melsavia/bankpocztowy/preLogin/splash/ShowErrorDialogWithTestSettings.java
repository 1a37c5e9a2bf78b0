/*
 * Splash event carrying one ErrorCode, shaped like ShowErrorDialog but a separate type.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

public final class ShowErrorDialogWithTestSettings implements SplashEvent {
    private final ErrorCode errorCode;

    public ShowErrorDialogWithTestSettings(ErrorCode errorCode) {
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
        // Because the check is against this final class, a ShowErrorDialog holding the same code
        // is never equal to this event.
        if (!(o instanceof ShowErrorDialogWithTestSettings)) {
            return false;
        }
        ShowErrorDialogWithTestSettings other = (ShowErrorDialogWithTestSettings) o;
        // Codes are compared by reference, so null equals null, and hashCode then gives 0.
        return errorCode == other.errorCode;
    }

    @Override
    public int hashCode() {
        ErrorCode errorCode = this.errorCode;
        return errorCode == null ? 0 : errorCode.hashCode();
    }

    @Override
    public String toString() {
        return "ShowErrorDialogWithTestSettings(errorCode=" + errorCode + ")";
    }
}
