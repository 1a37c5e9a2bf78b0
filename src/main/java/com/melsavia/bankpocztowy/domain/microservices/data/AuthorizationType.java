/*
 * Enumerates PIN, SMS and NONE, separate from the order package's AuthorizationType.
 */
package com.melsavia.bankpocztowy.domain.microservices.data;

public enum AuthorizationType {
    PIN, SMS, NONE
}
