/*
 * Stateless unchanged P2p service state; equals is not overridden, so compare by identity with
 * INSTANCE.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class P2pServiceUnchanged implements P2pServiceState {
    public static final P2pServiceUnchanged INSTANCE = new P2pServiceUnchanged();

    private P2pServiceUnchanged() {
    }
}
