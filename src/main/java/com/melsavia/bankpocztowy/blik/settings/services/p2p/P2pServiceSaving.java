/*
 * Stateless saving P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceSaving implements P2pServiceState {
    public static final P2pServiceSaving INSTANCE = new P2pServiceSaving();

    private P2pServiceSaving() {
    }
}
