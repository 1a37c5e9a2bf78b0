/*
 * Pairs one transfer Order with the bundleTransferId of its bundle; both come from the constructor
 * and can later change through Lombok setters.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Order;

import java.io.Serializable;

import lombok.Data;

@Data
public class BundleTransfer implements Serializable {

    private Order transfer;

    private String bundleTransferId;

    public BundleTransfer(Order transfer, String bundleTransferId) {
        this.transfer = transfer;
        this.bundleTransferId = bundleTransferId;
    }
}
