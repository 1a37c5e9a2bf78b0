/*
 * Stateless singleton for the available state; the private constructor leaves INSTANCE as the sole
 * instance.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability;

public final class P2pAvailableState implements P2pAvailabilityState {

    public static final P2pAvailableState INSTANCE = new P2pAvailableState();

    private P2pAvailableState() {
    }
}
