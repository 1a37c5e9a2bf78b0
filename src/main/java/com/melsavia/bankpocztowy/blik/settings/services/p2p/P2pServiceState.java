/*
 * Memberless marker interface giving the P2p service state classes one common type.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public interface P2pServiceState {
}
