/*
 * Enumerates three notification channels plus UNKNOWN_NOTIFICATION_CHANNEL, with no fields.
 */
package com.melsavia.bankpocztowy.domain.notification;

public enum NotificationChannel {
    EMAIL, PUSH, SMS, UNKNOWN_NOTIFICATION_CHANNEL
}
