/*
 * Unchecked UnsupportedOperationException subclass that always carries one fixed message, so
 * callers pass no arguments.
 */
package com.melsavia.bankpocztowy.domain.exceptions;

public final class SmsAuthorizationNotSupportedException extends UnsupportedOperationException {

    public SmsAuthorizationNotSupportedException() {
        super("SMS authorization is not supported");
    }
}
