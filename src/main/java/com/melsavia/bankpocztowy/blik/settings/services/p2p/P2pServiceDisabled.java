/*
 * Stateless disabled P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceDisabled implements P2pServiceState {
    public static final P2pServiceDisabled INSTANCE = new P2pServiceDisabled();

    private P2pServiceDisabled() {
    }
}
