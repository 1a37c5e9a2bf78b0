/*
 * Marker interface with no members; TicketStart and TransactionStart implement it as singleton
 * values.
 */
package com.melsavia.bankpocztowy.blik.ticket;

public interface StartFragmentSpec {
}
