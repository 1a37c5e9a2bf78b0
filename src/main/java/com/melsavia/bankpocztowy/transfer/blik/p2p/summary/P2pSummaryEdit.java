/*
 * Stateless singleton for the edit action on the summary; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary;

public final class P2pSummaryEdit implements P2pSummaryAction {

    public static final P2pSummaryEdit INSTANCE = new P2pSummaryEdit();

    private P2pSummaryEdit() {
    }
}
