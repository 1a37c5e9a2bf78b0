/*
 * Stateless idle settings state, shared through INSTANCE since the constructor is private.
 */
package com.melsavia.bankpocztowy.blik.settings;

public final class SettingsIdle implements BlikSettingsState2 {
    public static final SettingsIdle INSTANCE = new SettingsIdle();

    private SettingsIdle() {
    }
}
