/*
 * Memberless marker interface giving the ticket service state classes one common type.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public interface TicketServiceState {
}
