/*
 * Stateless WalletAction singleton; the private constructor makes INSTANCE its only instance.
 */
package com.melsavia.bankpocztowy.cards.wallet;

public final class WalletRetryAction implements WalletAction {
    public static final WalletRetryAction INSTANCE = new WalletRetryAction();

    private WalletRetryAction() {
    }
}
