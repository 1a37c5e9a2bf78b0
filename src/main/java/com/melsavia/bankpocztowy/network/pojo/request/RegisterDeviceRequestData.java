/*
 * Holds device name, registration id and operating system; the Lombok constructor takes them in
 * that order.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@AllArgsConstructor
@EqualsAndHashCode
public class RegisterDeviceRequestData {

    private String deviceName;
    private String gcmRegistrationId;
    private String operationSystem;
}
