/*
 * Stateless failed ticket service state, reached only through INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public final class TicketServiceFailed implements TicketServiceState {
    public static final TicketServiceFailed INSTANCE = new TicketServiceFailed();

    private TicketServiceFailed() {
    }
}
