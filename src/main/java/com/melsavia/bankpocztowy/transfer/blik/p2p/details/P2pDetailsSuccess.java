/*
 * Stateless singleton for the successful details state; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details;

public final class P2pDetailsSuccess implements P2pDetailsState {

    public static final P2pDetailsSuccess INSTANCE = new P2pDetailsSuccess();

    private P2pDetailsSuccess() {
    }
}
