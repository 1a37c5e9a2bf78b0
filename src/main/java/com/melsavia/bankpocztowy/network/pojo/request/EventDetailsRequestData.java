/*
 * Wraps a single event id string with Lombok-generated accessors, equality and constructor.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EventDetailsRequestData {

    private String eventId;
}
