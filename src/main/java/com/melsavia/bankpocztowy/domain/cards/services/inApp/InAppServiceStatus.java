/*
 * Enumerates three in-app service statuses: CAN_BE_SHOWN, READ_ONLY and FORBIDDEN.
 */
package com.melsavia.bankpocztowy.domain.cards.services.inApp;

public enum InAppServiceStatus {
    CAN_BE_SHOWN, READ_ONLY, FORBIDDEN
}
