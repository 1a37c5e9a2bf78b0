/*
 * Stateless unchanged settings state, exposed as INSTANCE behind a private constructor.
 */
package com.melsavia.bankpocztowy.blik.settings;

public final class SettingsUnchanged implements BlikSettingsState2 {
    public static final SettingsUnchanged INSTANCE = new SettingsUnchanged();

    private SettingsUnchanged() {
    }
}
