/*
 * Enumerates three link types, LINK, MS and STANDARD, without fields.
 */
package com.melsavia.bankpocztowy.domain.offers;

public enum LinkType {
    LINK, MS, STANDARD
}
