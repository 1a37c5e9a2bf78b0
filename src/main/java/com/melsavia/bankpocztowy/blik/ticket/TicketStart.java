/*
 * Stateless StartFragmentSpec singleton; the private constructor leaves INSTANCE as the only
 * object this class creates.
 */
package com.melsavia.bankpocztowy.blik.ticket;

public final class TicketStart implements StartFragmentSpec {
    public static final TicketStart INSTANCE = new TicketStart();

    private TicketStart() {
    }
}
