/*
 * Stateless singleton for the failed details state; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details;

public final class P2pDetailsFailed implements P2pDetailsState {

    public static final P2pDetailsFailed INSTANCE = new P2pDetailsFailed();

    private P2pDetailsFailed() {
    }
}
