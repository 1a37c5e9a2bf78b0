/*
 * Stateless StartFragmentSpec singleton beside TicketStart; the private constructor keeps INSTANCE
 * as the only object created here.
 */
package com.melsavia.bankpocztowy.blik.ticket;

public final class TransactionStart implements StartFragmentSpec {
    public static final TransactionStart INSTANCE = new TransactionStart();

    private TransactionStart() {
    }
}
