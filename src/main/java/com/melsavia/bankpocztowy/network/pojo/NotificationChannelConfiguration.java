package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * Objekt reposnsowy z zytanych kanałów powiadomień i stanu ich aktywności.
 */
@Data
public class NotificationChannelConfiguration implements Serializable {
    /**
     * This is a primitive, so a value absent from the response stays false.
     */
    private boolean active;
    private NotificationChannel notificationChannel;
}
