package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.utils.EnumUtils;

/**
 * POJO for serializing network transfer object of booking side
 *
 */
public enum BookingSide {
    CREDIT, DEBIT, UNKNOWN_BOOKING_SIDE;

    /**
     * Jackson calls this for every JSON string; matching is delegated to EnumUtils.findEnumByName.
     */
    @JsonCreator
    public static BookingSide forValue(String value) {
        return EnumUtils.findEnumByName(value, BookingSide.values());
    }
}
