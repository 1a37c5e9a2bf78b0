/*
 * Names the four means of authorization that AuthorizeSessionRequestData can report.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

public enum AuthorizationUsed {
    FINGERPRINT,
    PIN,
    SMS,
    TOKEN
}
