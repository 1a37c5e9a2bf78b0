/*
 * Two segments, MICRO or RETAIL, used as CardOwner's entity type.
 */
package com.melsavia.bankpocztowy.cards.promo2;

public enum ProductType {
    MICRO, RETAIL
}
