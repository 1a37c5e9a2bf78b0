/*
 * Holds one bank account record from the server, with its number, name, funds, product id and bank
 * data.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

/**
 * Network POJO for storing bank account (NRB) data from server.
 *
 */
@Data
public class BankNrb extends BaseJsonResponseData implements Serializable {

    private Boolean closeable;
    private BankData bankData;
    private Amount funds;
    private String nrb;
    private String nrbName;
    private String productId;

    /**
     * A null closeable, as when the field is absent from the JSON, gives true; only an explicit
     * false gives false.
     */
    public boolean isCloseable() {
        return (closeable == null) || closeable;
    }
}
