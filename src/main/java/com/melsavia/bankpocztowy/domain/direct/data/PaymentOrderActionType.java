/*
 * Enumerates three actions on a payment order: suspend, cancel and activate.
 */
package com.melsavia.bankpocztowy.domain.direct.data;

public enum PaymentOrderActionType {
    SUSPEND, CANCEL, ACTIVATE
}
