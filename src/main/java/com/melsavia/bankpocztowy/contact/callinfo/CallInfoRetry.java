/*
 * Stateless CallInfoAction singleton; the private constructor makes INSTANCE its only instance.
 */
package com.melsavia.bankpocztowy.contact.callinfo;

public final class CallInfoRetry implements CallInfoAction {
    public static final CallInfoRetry INSTANCE = new CallInfoRetry();

    private CallInfoRetry() {
    }
}
