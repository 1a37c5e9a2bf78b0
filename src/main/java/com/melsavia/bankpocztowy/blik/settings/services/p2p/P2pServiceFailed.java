/*
 * Stateless failed P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceFailed implements P2pServiceState {
    public static final P2pServiceFailed INSTANCE = new P2pServiceFailed();

    private P2pServiceFailed() {
    }
}
