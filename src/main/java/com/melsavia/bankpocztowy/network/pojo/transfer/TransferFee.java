/*
 * Pairs a fee Amount with whether it is EXTERNAL or INTERNAL. Both fields stay null until they are
 * set.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;

import lombok.Data;

@Data
public class TransferFee implements Serializable {

    private Amount amount;
    private TransferFeeKind kind;

    public enum TransferFeeKind {
        EXTERNAL, INTERNAL
    }
}
