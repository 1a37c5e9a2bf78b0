/*
 * Three constants, NORMAL, PUBLIC and PUBLIC_FOR_INACTIVE_APP, with no fields or methods.
 */
package com.melsavia.bankpocztowy.offers;

public enum OfferInfo {
    NORMAL,
    PUBLIC,
    PUBLIC_FOR_INACTIVE_APP
}
