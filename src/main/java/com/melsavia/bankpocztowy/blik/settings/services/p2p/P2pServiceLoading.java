/*
 * Stateless loading P2p service state, shared through INSTANCE; the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceLoading implements P2pServiceState {
    public static final P2pServiceLoading INSTANCE = new P2pServiceLoading();

    private P2pServiceLoading() {
    }
}
