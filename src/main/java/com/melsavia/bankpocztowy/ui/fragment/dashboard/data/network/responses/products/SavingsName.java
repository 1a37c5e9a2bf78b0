/*
 * Three savings kinds as constants: deposit, saving account, account.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products;

public enum SavingsName {
    DEPOSIT,
    SAVING_ACCOUNT,
    ACCOUNT
}
