/*
 * Splits savings products into two lists read from the JSON keys RETAIL and MICRO.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;

import java.util.List;

import lombok.Data;

@Data
public class SavingsProductsGroup {

    /**
     * The JSON keys are upper-case, so they are mapped explicitly.
     */
    @JsonProperty("RETAIL")
    private List<SavingsProduct> retail;

    @JsonProperty("MICRO")
    private List<SavingsProduct> micro;
}
