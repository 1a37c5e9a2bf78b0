/*
 * Three link kinds, LINK, MS and STANDARD, holding no data.
 */
package com.melsavia.bankpocztowy.offers;

public enum LinkType {
    LINK,
    MS,
    STANDARD
}
