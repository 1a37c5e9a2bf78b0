/*
 * Enumerates four counterparty types as plain constants with no data.
 */
package com.melsavia.bankpocztowy.domain.counterparty.data;

public enum CounterpartyType {
    DOMESTIC,
    FOREIGN,
    PAYER,
    PREPAID
}
