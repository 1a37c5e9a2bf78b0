/*
 * Pairs an event id with a boxed Boolean flag that may be null; Lombok generates accessors and
 * constructor.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DeleteEventRequestData {

    private Boolean allInCycle;
    private String eventId;
}
