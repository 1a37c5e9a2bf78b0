/*
 * Stateless singleton for the closed details state; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details;

public final class P2pDetailsClosed implements P2pDetailsState {

    public static final P2pDetailsClosed INSTANCE = new P2pDetailsClosed();

    private P2pDetailsClosed() {
    }
}
