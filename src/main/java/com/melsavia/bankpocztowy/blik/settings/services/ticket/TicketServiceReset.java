/*
 * Stateless reset ticket service state, reached only through INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public final class TicketServiceReset implements TicketServiceState {
    public static final TicketServiceReset INSTANCE = new TicketServiceReset();

    private TicketServiceReset() {
    }
}
