/*
 * Error kinds for top-up details, with NONE as the no-error value.
 */
package com.melsavia.bankpocztowy.transfers.topup.details;

public enum ErrorType {
    EMPTY_FIELD,
    INVALID_NUMBER,
    NUMBER_WAS_CUT,
    INVALID_EMAIL,
    INVALID_CHARACTERS,
    AMOUNT_NOT_IN_RANGE,
    NONE
}
