/*
 * Holds a card order authorization and a password as an immutable pair. Jackson builds it through
 * the annotated constructor from the "order" and "password" JSON fields.
 */
package com.melsavia.bankpocztowy.ui.activity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.cards.promo2.CardOrderAuthorization;

public class PasswordOrder {

    private final CardOrderAuthorization order;

    private final String password;

    public PasswordOrder(@JsonProperty("order") CardOrderAuthorization order, @JsonProperty("password") String password) {
        this.order = order;
        this.password = password;
    }

    public CardOrderAuthorization getOrder() {
        return order;
    }

    public String getPassword() {
        return password;
    }
}
