/*
 * Request payload holding the device identifier used to open a session.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CreateSessionRequestData {
    private String deviceId;

    public CreateSessionRequestData(String deviceId) {
        this.deviceId = deviceId;
    }
}
