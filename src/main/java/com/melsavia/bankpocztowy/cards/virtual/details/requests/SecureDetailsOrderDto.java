/*
 * Mutable holder for an authorization type, an order id and a product id. Jackson reads and writes
 * it through its getters and setters by their bean names. Both PrepareGetSecureDetailsResponseData
 * and GetSecureDetailsRequestData use this type for their order, so an order from one can be set
 * on the other directly.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import androidx.annotation.Keep;

import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;

@Keep
public class SecureDetailsOrderDto {

    private AuthorizationType authorizationType;
    private String orderId;
    private String productId;

    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setAuthorizationType(
            AuthorizationType authorizationType) {
        this.authorizationType = authorizationType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
