/*
 * Request body for fetching accounts, with Lombok generating getters, setters, equals, hashCode
 * and toString. Each constructor sets only the fields it takes and leaves the other null, so a
 * caller sends a fetch level, a list of account types, or both.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.List;

import lombok.Data;

@Data
public class GetAccountsRequestData {

    public static enum Details {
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

    private Details detailsFetchLevel;

    private List<AccountType> accountTypes;

    public GetAccountsRequestData(final Details detailsFetchLevel) {
        this.detailsFetchLevel = detailsFetchLevel;
    }

    public GetAccountsRequestData(final List<AccountType> accountTypes) {
        this.accountTypes = accountTypes;
    }

    public GetAccountsRequestData(final Details detailsFetchLevel, final List<AccountType> accountTypes) {
        this.detailsFetchLevel = detailsFetchLevel;
        this.accountTypes = accountTypes;
    }
}
