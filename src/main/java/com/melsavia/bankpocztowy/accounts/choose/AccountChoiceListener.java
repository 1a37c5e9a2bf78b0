/*
 * Single-method callback interface that takes one AccountData argument.
 */
package com.melsavia.bankpocztowy.accounts.choose;

import com.melsavia.bankpocztowy.domain.account.data.AccountData;

public interface AccountChoiceListener {

    void onAccountSelected(final AccountData account);
}
