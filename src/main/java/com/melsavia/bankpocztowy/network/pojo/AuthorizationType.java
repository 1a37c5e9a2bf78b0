/*
 * Lists the authorization kinds the server can send. Jackson builds each constant from its JSON
 * string through forValue.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;

/**
 * POJO for serializing network transfer object of authorization type
 *
 */
public enum AuthorizationType implements Serializable {
    NOT_REQUIRED, PIN, SMS, UNSUPPORTED_AUTHORIZATION_TYPE;

    @JsonCreator
    public static AuthorizationType forValue(String value) {
        // Passes the raw string and every constant to EnumUtils.findEnumByName, which picks the
        // match.
        return EnumUtils.findEnumByName(value, AuthorizationType.values());
    }
}
