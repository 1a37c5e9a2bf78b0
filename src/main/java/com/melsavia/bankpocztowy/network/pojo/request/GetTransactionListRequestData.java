/*
 * Request body for a transaction list, keyed by a single number string.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class GetTransactionListRequestData {

    private String number;

    public GetTransactionListRequestData(String number) {
        this.number = number;
    }
}
