/*
 * Holds two int counts for notifications and transactions; the no-args constructor leaves both at
 * zero, and the all-args one takes notifications first.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GetAccountTransactionsOthersRequestData {

    private int numberOfNotifications;
    private int numberOfTransactions;
}
