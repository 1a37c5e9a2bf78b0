/*
 * Stateless WalletAction singleton; the private constructor leaves INSTANCE as its only instance.
 */
package com.melsavia.bankpocztowy.cards.wallet;

public final class WalletDismissAction implements WalletAction {
    public static final WalletDismissAction INSTANCE = new WalletDismissAction();

    private WalletDismissAction() {
    }
}
