package com.melsavia.bankpocztowy.settings.main;

/**
 * One callback per settings entry of the main preferences screen. The implementer
 * (PreferencesMainFragment) handles all navigation.
 */
public interface SettingsMainListener {
    void onStatementsListClick();

    void onAutoLoadClick();

    void onTelekontoClick();

    void onBlikServicesClick();

    void onLastLoginInfoClick();

    void onTransactionLimitsClick();

    void onSaverWidgetClick();

    void onBlikSettingsClick();

    void onBalancePreferencesClick();

    void onFingerprintClick();

    void onChangePinClick();

    void onRemoveDeviceClick();
}
