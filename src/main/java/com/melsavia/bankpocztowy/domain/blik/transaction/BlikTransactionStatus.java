/*
 * Nine BLIK transaction statuses; the order declared is also their ordinal and compareTo order.
 */
package com.melsavia.bankpocztowy.domain.blik.transaction;

public enum BlikTransactionStatus {
    GENERATING_TICKET,
    ACCEPTED,
    SENDING_PUSH,
    CONFIRMED,
    AUTHORIZATION,
    AUTHORIZED,
    CANCELED,
    CORRECTION,
    REFUSED
}
