/*
 * Enumerates two card operations, CREDIT and LOAD, with no attached data.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardOperation {
    CREDIT, LOAD
}
