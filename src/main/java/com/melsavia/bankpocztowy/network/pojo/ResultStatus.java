/*
 * Result status enum that Jackson builds from a JSON string through a named-lookup factory.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.utils.EnumUtils;

public enum ResultStatus {
    ERROR,
    SUCCESS,
    WARNING,
    UNSUPPORTED_RESULT_STATUS;

    /**
     * Jackson passes the raw JSON value here, and EnumUtils matches it against every constant.
     */
    @JsonCreator
    public static ResultStatus forValue(String value) {
        // The cast is required because findEnumByName returns a wider type than ResultStatus.
        return (ResultStatus) EnumUtils.findEnumByName(value, ResultStatus.values());
    }

}
