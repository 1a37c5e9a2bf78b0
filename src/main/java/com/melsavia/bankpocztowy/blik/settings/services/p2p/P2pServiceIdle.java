/*
 * Stateless idle P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceIdle implements P2pServiceState {
    public static final P2pServiceIdle INSTANCE = new P2pServiceIdle();

    private P2pServiceIdle() {
    }
}
