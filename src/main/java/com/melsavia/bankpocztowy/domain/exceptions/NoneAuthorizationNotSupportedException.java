/*
 * Unchecked UnsupportedOperationException subclass that always carries one fixed message, so
 * callers pass no arguments.
 */
package com.melsavia.bankpocztowy.domain.exceptions;

public final class NoneAuthorizationNotSupportedException extends UnsupportedOperationException {

    public NoneAuthorizationNotSupportedException() {
        super("NONE authorization is not supported");
    }
}
