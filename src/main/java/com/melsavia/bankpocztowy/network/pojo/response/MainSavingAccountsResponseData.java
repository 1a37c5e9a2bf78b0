/*
 * Lombok-generated data holder for a response listing accounts, on top of the shared base response
 * fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Account;

import java.util.ArrayList;

import lombok.Data;

@Data
public class MainSavingAccountsResponseData extends BaseJsonResponseData {
    private ArrayList<Account> accounts;
}
