/*
 * Memberless marker interface that the settings state classes implement as their common type.
 */
package com.melsavia.bankpocztowy.blik.settings;

public interface BlikSettingsState2 {
}
