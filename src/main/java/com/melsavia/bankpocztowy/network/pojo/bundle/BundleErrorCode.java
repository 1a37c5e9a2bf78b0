/*
 * Lists the error codes that a bundled transfer can carry in its errorCode field.
 */
package com.melsavia.bankpocztowy.network.pojo.bundle;

public enum BundleErrorCode {
    OTHER,
    SEPA_NOT_AVAILABLE,
    SWIFT_NOT_AVAILABLE,
    PAST_REALIZATION_DATE,
    SENDING_TIMEOUT,
    SENDING_TRANSFER_ERROR
}
