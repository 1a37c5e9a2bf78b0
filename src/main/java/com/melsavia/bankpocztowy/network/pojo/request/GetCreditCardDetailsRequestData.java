/*
 * Immutable request body carrying the product id of the credit card to look up.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

public class GetCreditCardDetailsRequestData {

    private final String productId;

    public GetCreditCardDetailsRequestData(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

}
