/*
 * Savings overview reply holding paged accounts and paged deposits in PageDataContainer wrappers.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Deposit;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonIgnoreProperties("aggregations")
public class SavingsResponseData extends BaseJsonResponseData implements Serializable {

    private PageDataContainer<Account> accounts;
    private PageDataContainer<Deposit> deposits;
}
