/*
 * Pairs an account id with a transaction count; with no no-args constructor, both must be passed
 * when constructing.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class GetAccountTransactionsRequestData {

    private String accountId;
    private int numberOfTransactions;
}
