/*
 * Enumerates four confirmation kinds: PIN, SMS, fingerprint and none.
 */
package com.melsavia.bankpocztowy.view;

public enum ConfirmationViewType {
    PIN,
    SMS,
    FINGERPRINT,
    NONE
}
