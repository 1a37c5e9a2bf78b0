/*
 * Four BLIK statuses as a plain enum, with ordinals running from ACTIVE at 0 to INACTIVE at 3.
 */
package com.melsavia.bankpocztowy.domain.blik.status;

public enum BlikStatus {
    ACTIVE,
    BLOCKED,
    DELETED,
    INACTIVE
}
