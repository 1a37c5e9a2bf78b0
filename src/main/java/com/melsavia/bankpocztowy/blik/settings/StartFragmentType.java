/*
 * Three choices of starting fragment: SETTINGS, SERVICES or TICKET_SETTINGS.
 */
package com.melsavia.bankpocztowy.blik.settings;

public enum StartFragmentType {
    SETTINGS,
    SERVICES,
    TICKET_SETTINGS
}
