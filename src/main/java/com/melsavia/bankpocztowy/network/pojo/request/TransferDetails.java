/*
 * Serializable pair of TransferParty values, one in from and one in to.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class TransferDetails implements Serializable {
    private TransferParty from;
    private TransferParty to;
}
