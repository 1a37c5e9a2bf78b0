/*
 * Stateless confirmation type for a successful settings change, exposed as INSTANCE.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

public final class SettingsChangeSucceed implements ConfirmationType {
    public static final SettingsChangeSucceed INSTANCE = new SettingsChangeSucceed();

    private SettingsChangeSucceed() {
    }
}
