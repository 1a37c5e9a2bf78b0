/*
 * Enumerates two product types in mixed case, so name() yields Account or Card.
 */
package com.melsavia.bankpocztowy.domain.history.data;

public enum HistoryProductType {
    Account,
    Card
}
