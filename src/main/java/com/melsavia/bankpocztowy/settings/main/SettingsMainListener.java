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

    // The rows of fragment_preferences_main that the entries above don't name

    void onLogoutClicked();

    void onAboutClicked();

    void onHelpClicked();

    void onContactClicked();

    void onNotificationsClicked();

    void onLanguageClicked();

    void onVoluntaryTermsClicked();
}
