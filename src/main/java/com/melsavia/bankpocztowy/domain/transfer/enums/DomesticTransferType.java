/*
 * Plain enum of three domestic transfer modes, with no data or behaviour.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

public enum DomesticTransferType {
    STANDARD,
    EXPRESS,
    SORBNET;
}
