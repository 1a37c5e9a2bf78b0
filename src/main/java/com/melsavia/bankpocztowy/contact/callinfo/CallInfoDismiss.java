/*
 * Stateless CallInfoAction singleton; the private constructor leaves INSTANCE as its only
 * instance.
 */
package com.melsavia.bankpocztowy.contact.callinfo;

public final class CallInfoDismiss implements CallInfoAction {
    public static final CallInfoDismiss INSTANCE = new CallInfoDismiss();

    private CallInfoDismiss() {
    }
}
