/*
 * Immutable result carrying the authorization type, order id and product id, exposed through plain
 * getters.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;

public class CardOrderAuthorization {

    private final AuthorizationType authorizationType;
    private final String orderId;
    private final String productId;

    public CardOrderAuthorization(@JsonProperty("authorizationType") AuthorizationType authorizationType,
                                  @JsonProperty("orderId") String orderId,
                                  @JsonProperty("productId") String productId) {
        this.authorizationType = authorizationType;
        this.orderId = orderId;
        this.productId = productId;
    }

    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
