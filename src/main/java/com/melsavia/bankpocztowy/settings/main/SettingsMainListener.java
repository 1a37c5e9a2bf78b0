package com.melsavia.bankpocztowy.settings.main;

/**
 * One callback per settings entry, plus logout. The implementer handles all navigation.
 */
public interface SettingsMainListener {
    void openChangePin();

    void openLastLoginInfo();

    void openRemoveDevice();

    void openFingerprintSettings();

    void openNotificationSettings();

    void openLimits();

    void openLanguage();

    void openTerms();

    void openPrivacyPolicy();

    void openContact();

    void openAboutApp();

    void logout();
}
