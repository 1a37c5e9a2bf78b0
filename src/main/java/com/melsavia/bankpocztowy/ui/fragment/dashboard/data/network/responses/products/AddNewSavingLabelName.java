/*
 * Constants for the three add-new-saving labels: account, investment, saver.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products;

public enum AddNewSavingLabelName {
    ADD_ACCOUNT,
    ADD_INVESTMENT,
    ADD_SAVER
}
