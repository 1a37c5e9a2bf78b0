/*
 * Two-constant enum, TICKET or TRANSACTION; declaration order fixes each constant's ordinal.
 */
package com.melsavia.bankpocztowy.blik.ticket;

public enum StartFragmentType {
    TICKET,
    TRANSACTION
}
