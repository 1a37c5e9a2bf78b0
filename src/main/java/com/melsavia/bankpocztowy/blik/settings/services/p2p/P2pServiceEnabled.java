/*
 * Stateless enabled P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceEnabled implements P2pServiceState {
    public static final P2pServiceEnabled INSTANCE = new P2pServiceEnabled();

    private P2pServiceEnabled() {
    }
}
