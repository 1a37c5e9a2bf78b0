/*
 * Lombok bean bundling an account, its saving data, amount-based interest thresholds and attribute
 * features.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SavingsDetails implements Serializable {
    private Account              accountDetails;
    private SavingData           savingData;
    private List<InterestThreshold> amountThresholdInterests;
    private List<AttributeFeature> features;
}
