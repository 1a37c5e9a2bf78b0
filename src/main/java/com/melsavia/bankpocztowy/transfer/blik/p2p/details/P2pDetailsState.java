/*
 * Marker interface with no methods for P2P details state values.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details;

public interface P2pDetailsState {
}
