/*
 * Enumerates seven group constants, ACCOUNT through TRANSFER, carrying no data.
 */
package com.melsavia.bankpocztowy.domain.offers;

public enum Group {
    ACCOUNT, CARD, DASHBOARD, DEPOSIT, LOAN, OFFER, TRANSFER
}
