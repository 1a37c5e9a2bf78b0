/*
 * Marker interface with no methods, implemented here by CallInfoDismiss and CallInfoRetry.
 */
package com.melsavia.bankpocztowy.contact.callinfo;

public interface CallInfoAction {
}
