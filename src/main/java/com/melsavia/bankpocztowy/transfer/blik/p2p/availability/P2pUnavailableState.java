/*
 * Stateless singleton for the unavailable state; the private constructor leaves INSTANCE as the
 * sole instance.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability;

public final class P2pUnavailableState implements P2pAvailabilityState {

    public static final P2pUnavailableState INSTANCE = new P2pUnavailableState();

    private P2pUnavailableState() {
    }
}
