/*
 * Stateless singleton for the cancel action on the summary; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary;

public final class P2pSummaryCancel implements P2pSummaryAction {

    public static final P2pSummaryCancel INSTANCE = new P2pSummaryCancel();

    private P2pSummaryCancel() {
    }
}
