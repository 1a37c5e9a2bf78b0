/*
 * Carries an event identifier from a response, with Lombok accessors, field-only equality and
 * toString.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class GenerateEventIdResponseData extends BaseJsonResponseData {

    private String eventId;
}
