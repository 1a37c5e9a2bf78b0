/*
 * Holds default notifications, notification channels and SMS usage counts. @Data generates the
 * accessors, and Jackson does not bind groupNotifications.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannelConfiguration;
import com.melsavia.bankpocztowy.network.pojo.NotificationConfiguration;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties("groupNotifications")
public class GetConfigurationResponseData extends BaseJsonResponseData implements Serializable {
    private List<NotificationConfiguration> defaultNotifications;
    private List<NotificationChannelConfiguration> notificationChannels;
    private SmsUsage smsUsage;

    /**
     * Serializable like the class that contains it. Its int counts stay zero when the JSON has no
     * value for them.
     */
    @Data
    public static class SmsUsage implements Serializable {
        private int monthSmsCount;
        private int yearSmsCount;
    }
}
