/*
 * Stateless saving settings state; equals is not overridden, so it compares by identity against
 * INSTANCE.
 */
package com.melsavia.bankpocztowy.blik.settings;

public final class SettingsSaving implements BlikSettingsState2 {
    public static final SettingsSaving INSTANCE = new SettingsSaving();

    private SettingsSaving() {
    }
}
