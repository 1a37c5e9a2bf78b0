/*
 * Savings product reply holding one group of products split into two lists.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class SavingsProductResponseData {

    private SavingsProductsGroup savingProducts;
}
