/*
 * Request body carrying a debit card product id, with a setter that Lombok generates.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class GetDebitCardDetailsRequestData {

    private String productId;

    public GetDebitCardDetailsRequestData(String productId) {
        this.productId = productId;
    }
}
