/*
 * Stateless singleton for the pending details state; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details;

public final class P2pDetailsPending implements P2pDetailsState {

    public static final P2pDetailsPending INSTANCE = new P2pDetailsPending();

    private P2pDetailsPending() {
    }
}
