/*
 * Two-valued status, ACTIVE or INACTIVE, for an autopay operator.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails;

public enum AutopayOperatorStatus {
    ACTIVE,
    INACTIVE
}
