/*
 * Enumerates five service statuses, ACTIVE and FORBIDDEN among them, without fields.
 */
package com.melsavia.bankpocztowy.domain.cards.services.valdaFen;

public enum ValdaFenServiceStatus {
    INACTIVE, NOT_VERIFIED, ACTIVE, NO_CONSENT, FORBIDDEN
}
