/*
 * Links each time unit to a string resource, so both the label shown and the label parsed back
 * come from the given Context's resources.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.content.Context;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

/**
 * Objekt odpowiedzialny za przechowywanie, do jakich jednostek czasu powiązane są powiadomienia.
 */
public enum NotificationTimeUnit implements Serializable {
    DAY(R.string.notification_time_unit_day),
    WEEK(R.string.notification_time_unit_week);

    private final int text;

    NotificationTimeUnit(int text) {
        this.text = text;
    }

    public String getText(Context context) {
        return context.getResources().getString(text);
    }

    /**
     * Compares the text with each unit's localized label; null or unmatched text, such as a label
     * from another locale, falls back to DAY.
     */
    public static NotificationTimeUnit forValue(Context context, String value) {
        if(value != null) {
            for (NotificationTimeUnit type : values()) {
                if(value.equals(type.getText(context))) {
                    return type;
                }
            }
        }
        return DAY;
    }
}
