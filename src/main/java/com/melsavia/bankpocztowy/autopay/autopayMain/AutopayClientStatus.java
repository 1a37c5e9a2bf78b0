/*
 * Four plain autopay client states, with no fields or behaviour attached.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

public enum AutopayClientStatus {
    NONE,
    ACTIVE,
    INACTIVE,
    AMBIGUOUS;
}
