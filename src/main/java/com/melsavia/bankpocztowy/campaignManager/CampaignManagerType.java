/*
 * Enumerates the campaign manager kinds plus OPEN_EXTERNAL_BROWSER; declaration order sets each
 * ordinal, so reordering changes ordinal() and values() results.
 */
package com.melsavia.bankpocztowy.campaignManager;

public enum CampaignManagerType {
    CM_PRELOGIN_INFO,
    CM_AUTOPAY_ADD_CAR,
    CM_DASHBOARD,
    CM_MESSAGES,
    CM_PREPAID_TOPUP,
    CM_CARD_ACTIVATION,
    CM_MARKET,
    CM_ADD_SAVINGS,
    CM_ADD_ROR,
    CM_ADD_SAVER_TARGET,
    CM_AUTO_TOPUP,
    CM_REPAY_LOAN,
    CM_FERRYT,
    CM_SETTINGS_BALANCE_VIEW,
    CM_SETTINGS_SAVER_TARGET,
    CM_SETTINGS_LOGIN_AND_AUTH,
    CM_SETTINGS_BLIK,
    OPEN_EXTERNAL_BROWSER
}
