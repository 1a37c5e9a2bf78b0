/*
 * Holds one added notification: the event type it belongs to plus its channel, hour, time amount
 * and unit, with Lombok-generated accessors.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * Objekt odpowiedzialny za przechowywanie dodanych powiadomień.
 */
@Data
public class NotificationConfiguration implements Serializable {
    private String eventType;
    private NotificationChannel notificationChannel;
    private long notificationHour;
    private long notificationTime;
    private NotificationTimeUnit notificationTimeUnit;
}
