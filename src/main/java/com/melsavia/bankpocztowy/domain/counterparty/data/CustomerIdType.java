/*
 * Enumerates six customer identifier types, including OTHER, without fields.
 */
package com.melsavia.bankpocztowy.domain.counterparty.data;

public enum CustomerIdType {
    ID, PASSPORT, PESEL, NIP, REGON, OTHER
}
