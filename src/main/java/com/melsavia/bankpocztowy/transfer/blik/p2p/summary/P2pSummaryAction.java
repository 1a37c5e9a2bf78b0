/*
 * Marker interface with no methods for actions taken on the summary.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary;

public interface P2pSummaryAction {
}
