/*
 * Stateless singleton for the confirm action on the summary; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary;

public final class P2pSummaryConfirm implements P2pSummaryAction {

    public static final P2pSummaryConfirm INSTANCE = new P2pSummaryConfirm();

    private P2pSummaryConfirm() {
    }
}
