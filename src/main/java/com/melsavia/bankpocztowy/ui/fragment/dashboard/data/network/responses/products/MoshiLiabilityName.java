/*
 * Three liability kinds as constants: mortgage, credit card, cash loan.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products;

public enum MoshiLiabilityName {
    MORTGAGE,
    CREDIT_CARD,
    CASH_LOAN
}
