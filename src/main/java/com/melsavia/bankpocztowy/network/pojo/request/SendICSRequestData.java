/*
 * Request body of three fields, filled only through the generated all-arguments constructor in
 * declaration order.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class SendICSRequestData {

    private Boolean allInCycle;
    private String emailAddress;
    private String eventId;

}
