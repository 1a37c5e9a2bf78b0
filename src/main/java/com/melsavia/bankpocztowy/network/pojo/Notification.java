/*
 * Holds one notification setting: channel, hour, time amount and unit. Lombok supplies the builder
 * and constructors, and the Context constructor turns form text into the stored types.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.content.Context;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.utils.DateUtils2;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Objekt odpowiedzialny za przechowywanie każdego z powiadomień.
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class Notification extends BaseJsonResponseData implements Serializable {
    private NotificationChannel notificationChannel;
    private long notificationHour;
    private long notificationTime;
    private NotificationTimeUnit notificationTimeUnit;

    public Notification(NotificationChannel notificationChannel, String notificationHour, String notificationTime, String notificationTimeUnit, Context context) {
        this.notificationChannel = notificationChannel;
        this.notificationHour = DateUtils2.parseDurationMinutes(notificationHour);
        // An empty time string leaves notificationTime at its default 0, and non-numeric text
        // makes Long.valueOf throw NumberFormatException.
        if(!notificationTime.isEmpty()){
            this.notificationTime = Long.valueOf(notificationTime);
        }
        // The unit text is matched against localized labels, so it must come from the same
        // Context's resources.
        this.notificationTimeUnit = NotificationTimeUnit.forValue(context, notificationTimeUnit);
    }
}
