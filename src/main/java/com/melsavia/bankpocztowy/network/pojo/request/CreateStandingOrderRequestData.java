/*
 * Pairs a created order's identifier with an event identifier.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class CreateStandingOrderRequestData {
    private String createdOrderId;
    private String eventId;
}
