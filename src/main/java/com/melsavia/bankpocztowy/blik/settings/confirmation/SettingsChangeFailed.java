/*
 * Confirmation type for a failed settings change that carries an ErrorCode. The code is fixed at
 * construction and is the only input to equals, hashCode and toString.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

public final class SettingsChangeFailed implements ConfirmationType {
    private final ErrorCode errorCode;

    public SettingsChangeFailed(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public final ErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares errorCode with ==, so two instances are equal only when they hold the same
        // ErrorCode reference, or both hold null.
        return this == obj || ((obj instanceof SettingsChangeFailed) && this.errorCode == ((SettingsChangeFailed) obj).errorCode);
    }

    @Override
    public int hashCode() {
        ErrorCode errorCode = this.errorCode;
        // A null errorCode hashes to 0 instead of throwing, which matches equals treating two
        // nulls as equal.
        if (errorCode == null) {
            return 0;
        }
        return errorCode.hashCode();
    }

    @Override
    public String toString() {
        return "SettingsChangeFailed(errorCode=" + this.errorCode + ")";
    }
}
