/*
 * Holds a list of accounts with a count and a transfer availability value, through hand-written
 * getters and setters. Jackson does not bind the anyCoOwned and typeAggr properties, because they
 * are named in @JsonIgnoreProperties.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.TransferAvailability;

import java.util.List;

@JsonIgnoreProperties({"anyCoOwned", "typeAggr"})
public class GetAccountsResponseData extends BaseJsonResponseData {
    private List<Account> accounts;
    // Set on its own and never checked against the size of accounts.
    private int cnt;
    private TransferAvailability transferAvailability;

    public List<Account> getAccounts() {
        return accounts;
    }

    public int getCnt() {
        return cnt;
    }

    public TransferAvailability getTransferAvailability() {
        return transferAvailability;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setTransferAvailability(TransferAvailability transferAvailability) {
        this.transferAvailability = transferAvailability;
    }
}
