/*
 * Top-level payload of a bundle listing: transfers grouped per account, plus an overall transfer
 * count and the amounts of all transfers.
 */
package com.melsavia.bankpocztowy.network.pojo.bundle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Unknown JSON properties are ignored, so extra fields do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BundleResponseData extends BaseJsonResponseData implements Serializable {
    /**
     * Boxed, so an absent count stays null rather than becoming zero.
     */
    private Long allTransfersCount;
    private List<BundleGroup> groups;
    private List<Amount> allTransfersAmounts;
    private String cursor;
}
