/*
 * Two counterparty editing modes with no behavior: domestic or foreign.
 */
package com.melsavia.bankpocztowy.transfers.counterparty;

public enum TransferEditCounterpartyMode {
    DOMESTIC, FOREIGN
}
