/*
 * Stateless saved settings state, reached only through the INSTANCE field.
 */
package com.melsavia.bankpocztowy.blik.settings;

public final class SettingsSaved implements BlikSettingsState2 {
    public static final SettingsSaved INSTANCE = new SettingsSaved();

    private SettingsSaved() {
    }
}
