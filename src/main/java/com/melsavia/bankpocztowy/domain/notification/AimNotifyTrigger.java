/*
 * Enumerates five notification trigger codes as plain constants without fields.
 */
package com.melsavia.bankpocztowy.domain.notification;

public enum AimNotifyTrigger {
    KW_44,
    OK_12,
    OK_13,
    OK_34,
    OK_44,
}
