/*
 * Stateless saved ticket service state, reached only through INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public final class TicketServiceSaved implements TicketServiceState {
    public static final TicketServiceSaved INSTANCE = new TicketServiceSaved();

    private TicketServiceSaved() {
    }
}
