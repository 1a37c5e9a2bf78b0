/*
 * Enumerates three authorization types plus UNSUPPORTED_AUTHORIZATION_TYPE, with no fields.
 */
package com.melsavia.bankpocztowy.domain.order.data;

public enum AuthorizationType {
    NOT_REQUIRED,
    PIN,
    SMS,

    UNSUPPORTED_AUTHORIZATION_TYPE;
}
