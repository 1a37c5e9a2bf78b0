/*
 * Stateless disabled ticket service state, reached only through INSTANCE because the constructor
 * is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public final class TicketServiceDisabled implements TicketServiceState {
    public static final TicketServiceDisabled INSTANCE = new TicketServiceDisabled();

    private TicketServiceDisabled() {
    }
}
