/*
 * Marker interface with no methods for P2P availability state values.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability;

public interface P2pAvailabilityState {
}
