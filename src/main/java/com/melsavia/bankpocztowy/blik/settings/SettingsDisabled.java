/*
 * Stateless disabled settings state; the private constructor leaves INSTANCE as its one shared
 * value.
 */
package com.melsavia.bankpocztowy.blik.settings;

public final class SettingsDisabled implements BlikSettingsState2 {
    public static final SettingsDisabled INSTANCE = new SettingsDisabled();

    private SettingsDisabled() {
    }
}
