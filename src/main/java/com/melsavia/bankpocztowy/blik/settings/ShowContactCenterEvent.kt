package com.melsavia.bankpocztowy.blik.settings

/**
 * The bank found no valid account for BLIK; the screen offers the contact centre's number.
 */
data class ShowContactCenterEvent(val number: String) : BlikSettingsState2
