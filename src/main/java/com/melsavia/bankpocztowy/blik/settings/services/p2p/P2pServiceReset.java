/*
 * Stateless reset P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceReset implements P2pServiceState {
    public static final P2pServiceReset INSTANCE = new P2pServiceReset();

    private P2pServiceReset() {
    }
}
