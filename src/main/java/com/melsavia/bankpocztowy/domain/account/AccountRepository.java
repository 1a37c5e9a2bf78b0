package com.melsavia.bankpocztowy.domain.account;

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel;

import call.Call;

import java.util.List;

public interface AccountRepository {

    Call<List<Account>> fetchAccounts(FetchAccountLevel fetchAccountLevel, List<DetailsLevel> detailsLevelList);

    /**
     * This takes varargs, so callers may pass no DetailsLevel at all. In that case the array is
     * empty, not null.
     */
    Call<Account> fetchAccount(String aid, DetailsLevel... detailsLevels);

    Call<Account> fetchAccountByNumber(String accountNumber);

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
