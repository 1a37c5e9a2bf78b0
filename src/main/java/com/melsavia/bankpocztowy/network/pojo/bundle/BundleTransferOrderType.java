package com.melsavia.bankpocztowy.network.pojo.bundle;

/**
 * Lists the six kinds of transfer a BundleTransferOrder can carry.
 */
public enum BundleTransferOrderType {
    TRANSFER_TAX_TO_US,
    TRANSFER_TAX_TO_OTHER,
    TRANSFER_TAX_IRP,
    TRANSFER_TAX_NO_IRP,
    TRANSFER_DOMESTIC,
    TRANSFER_SEPA
}
