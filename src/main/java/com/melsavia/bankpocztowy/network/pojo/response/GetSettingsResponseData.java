/*
 * Holds balance settings for an account: its id, the balance mode and a reference amount.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSettingsResponseData extends BaseJsonResponseData implements Serializable {

    /**
     * Three explicit balance modes; NONE is a real value, distinct from the field being null.
     */
    public enum BalanceType implements Serializable {
        AMOUNT, PERCENTAGE, NONE
    }

    private String accountId;

    private BalanceType balanceType;

    private Amount referenceAmount;
}
