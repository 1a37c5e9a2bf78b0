/*
 * Three statement delivery choices; NONE is its own constant, not a null value.
 */
package com.melsavia.bankpocztowy.domain.account.data;

public enum AccountStatementPickUpType {
    EMAIL,
    NONE,
    POST
}
