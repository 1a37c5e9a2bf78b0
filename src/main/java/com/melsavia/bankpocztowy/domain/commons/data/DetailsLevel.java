/*
 * Enumerates five detail levels, ALL among them, as plain constants.
 */
package com.melsavia.bankpocztowy.domain.commons.data;

public enum DetailsLevel {
    ALL, DETAILS, DETAILS_WWW, MOBILE, WWW
}
