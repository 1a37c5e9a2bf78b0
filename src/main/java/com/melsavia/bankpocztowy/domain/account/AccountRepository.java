/*
 * Declares the domain's account queries, each returning an RxJava Single that delivers one result
 * or one error.
 */
package com.melsavia.bankpocztowy.domain.account;

import bank.BankNrbData;
import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.domain.account.data.AccountType;
import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AccountRepository {

    Single<List<AccountData>> fetchAccounts(FetchAccountLevel fetchAccountLevel, List<AccountType> accountTypes);

    /**
     * With no detailsLevels given, Java passes an empty array, not null.
     */
    Single<AccountData> fetchAccount(String aid, DetailsLevel... detailsLevels);

    Single<BankNrbData> fetchAccountByNumber(String accountNumber);

    /**
     * Nine levels that callers pass to fetchAccounts together with the account types.
     */
    public enum FetchAccountLevel {
        ALL,
        LIST,
        TRANSFER_DOMESTIC,
        TRANSFER_INTERNAL,
        TRANSFER_PBL,
        TRANSFER_TAX,
        TRANSFER_TOP_UP,
        TRANSFER_ZUS,
        TRANSFER_SEPA
    }
}
