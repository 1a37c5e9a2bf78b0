/*
 * Tells whether an event was created automatically or manually. Jackson maps the JSON string to a
 * constant through forValue.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;

public enum EventSourceType implements Serializable {
    AUTOMATIC,
    MANUAL,
    UNKNOWN_EVENT_SOURCE_TYPE;
    /**
     * Jackson calls this to turn each JSON string into a constant, searching the names in
     * values().
     */
    @JsonCreator
    public static EventSourceType forValue(String value) {
        return (EventSourceType) EnumUtils.findEnumByName(value, values());
    }
}
