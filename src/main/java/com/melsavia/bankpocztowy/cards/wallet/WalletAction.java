/*
 * Marker interface with no methods, implemented by ShowInvalidPin, WalletDismissAction and
 * WalletRetryAction.
 */
package com.melsavia.bankpocztowy.cards.wallet;

public interface WalletAction {
}
