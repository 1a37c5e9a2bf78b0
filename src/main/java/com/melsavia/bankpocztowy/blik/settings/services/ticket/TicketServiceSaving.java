/*
 * Stateless saving ticket service state, reached only through INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public final class TicketServiceSaving implements TicketServiceState {
    public static final TicketServiceSaving INSTANCE = new TicketServiceSaving();

    private TicketServiceSaving() {
    }
}
