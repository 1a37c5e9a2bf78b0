/*
 * Stateless confirmation type for a successful P2p settings change, exposed through the INSTANCE
 * field.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

public final class P2pSettingsChangeSucceed implements ConfirmationType {
    public static final P2pSettingsChangeSucceed INSTANCE = new P2pSettingsChangeSucceed();

    private P2pSettingsChangeSucceed() {
    }
}
