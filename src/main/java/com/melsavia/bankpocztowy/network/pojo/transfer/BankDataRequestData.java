/*
 * Holds one nrb string as request data; Lombok generates its accessors, equals and toString.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import lombok.Data;

@Data
public class BankDataRequestData {
    private String nrb;

    public BankDataRequestData(String nrb) {
        this.nrb = nrb;
    }
}
