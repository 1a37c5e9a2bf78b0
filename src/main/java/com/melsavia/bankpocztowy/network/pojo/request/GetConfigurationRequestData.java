/*
 * Request body naming which configuration sections to fetch, held as a set so several Details
 * values can be asked for together.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.Set;

import lombok.Data;

@Data
public class GetConfigurationRequestData {

    public static enum Details {
        ALL, CHANNEL_CONFIG, NOTIFICATION_CONFIG, SMS_USAGE
    }

    private Set<Details> details;

    public GetConfigurationRequestData(Set<Details> details) {
        this.details = details;
    }
}
