/*
 * Enumerates four authorization methods used: fingerprint, PIN, SMS and token.
 */
package com.melsavia.bankpocztowy.domain.order.data;

public enum AuthorizationUsed {
    FINGERPRINT,
    PIN,
    SMS,
    TOKEN
}
