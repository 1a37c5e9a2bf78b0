/*
 * Enumerates four card user statuses, one of them UNKNOWN, without fields.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardUserStatus {
    COOWNER, OWNER, PROXY, UNKNOWN
}
