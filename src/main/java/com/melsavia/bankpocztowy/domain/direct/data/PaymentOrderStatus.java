/*
 * Enumerates three payment order statuses: ACTIVE, DISMISSED and SUSPENDED.
 */
package com.melsavia.bankpocztowy.domain.direct.data;

public enum PaymentOrderStatus {
    ACTIVE, DISMISSED, SUSPENDED
}
