/*
 * Stateless idle ticket service state, reached only through INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket;

public final class TicketServiceIdle implements TicketServiceState {
    public static final TicketServiceIdle INSTANCE = new TicketServiceIdle();

    private TicketServiceIdle() {
    }
}
