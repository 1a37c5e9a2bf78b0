/*
 * Adds an event id to the inherited violation results; equals and hashCode explicitly compare only
 * eventId.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class CreateEventResponseData extends ViolationResult {

    private String eventId;
}
