/*
 * Enum with two outcomes: SUCCESS and ALREADY_CONFIRMED.
 */
package com.melsavia.bankpocztowy.contact.callinfo.confirmation;

public enum ConfirmationType {
    SUCCESS, ALREADY_CONFIRMED
}
