/*
 * Stateless confirmation type for a failed P2p settings change, shared as INSTANCE.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

public final class P2pSettingsChangeFailed implements ConfirmationType {
    public static final P2pSettingsChangeFailed INSTANCE = new P2pSettingsChangeFailed();

    private P2pSettingsChangeFailed() {
    }
}
