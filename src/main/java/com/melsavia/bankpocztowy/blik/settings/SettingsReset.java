/*
 * Stateless reset settings state; use INSTANCE, as the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings;

public final class SettingsReset implements BlikSettingsState2 {
    public static final SettingsReset INSTANCE = new SettingsReset();

    private SettingsReset() {
    }
}
