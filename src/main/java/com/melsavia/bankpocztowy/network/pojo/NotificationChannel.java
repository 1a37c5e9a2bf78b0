/*
 * Lists the channels a notification can be sent through; Jackson creates values through forValue,
 * which looks the name up among values() with EnumUtils.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;

/**
 * Objekt odpowiedzialny za przechowywanie każdego z kanałów powiadomień.
 */
public enum NotificationChannel implements Serializable {
    EMAIL, PUSH, SMS, UNKNOWN_NOTIFICATION_CHANNEL;

    @JsonCreator
    public static NotificationChannel forValue(String value) {
        return (NotificationChannel) EnumUtils.findEnumByName(value, values());
    }
}
