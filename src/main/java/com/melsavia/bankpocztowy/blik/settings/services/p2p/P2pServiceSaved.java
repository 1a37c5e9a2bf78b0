/*
 * Stateless saved P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceSaved implements P2pServiceState {
    public static final P2pServiceSaved INSTANCE = new P2pServiceSaved();

    private P2pServiceSaved() {
    }
}
