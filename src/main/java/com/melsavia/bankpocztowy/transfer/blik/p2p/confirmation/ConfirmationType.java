/*
 * Three confirmation outcomes: transfer success, transfer failure, and BLIK disabled.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation;

public enum ConfirmationType {
    TRANSFER_SUCCESS,
    TRANSFER_FAILED,
    BLIK_DISABLED
}
