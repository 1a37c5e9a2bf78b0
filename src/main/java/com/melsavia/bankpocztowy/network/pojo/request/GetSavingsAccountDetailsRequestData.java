/*
 * Carries a savings account product id, and because the field is final, Lombok gives it a getter
 * but no setter.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class GetSavingsAccountDetailsRequestData {

    private final String productId;

    public GetSavingsAccountDetailsRequestData(String productId) {
        this.productId = productId;
    }
}
