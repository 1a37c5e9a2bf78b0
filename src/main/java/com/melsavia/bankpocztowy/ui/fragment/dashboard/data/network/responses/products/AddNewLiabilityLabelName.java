/*
 * Constants for the three add-new-liability labels: cash loan, credit card, mortgage.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products;

public enum AddNewLiabilityLabelName {
    ADD_CASH_LOAN,
    ADD_CREDIT_CARD,
    ADD_MORTGAGE
}
