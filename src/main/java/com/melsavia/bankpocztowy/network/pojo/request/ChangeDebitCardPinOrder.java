/*
 * An order to change the PIN of the debit card named by productId, carrying the new PIN already
 * encoded.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.Order;

public class ChangeDebitCardPinOrder extends Order {

    private String encodedNewPin;
    private String productId;

    /**
     * Accessors are written by hand rather than by Lombok; they check nothing, so null passes
     * straight through.
     */
    public String getEncodedNewPin() {
        return encodedNewPin;
    }

    /**
     * Kind stays CHANGE_DEBIT_CARD_PIN whatever the fields hold.
     */
    @Override
    protected OrderType getOrderType() {
        return OrderType.CHANGE_DEBIT_CARD_PIN;
    }

    public String getProductId() {
        return productId;
    }

    public void setEncodedNewPin(String encodedNewPin) {
        this.encodedNewPin = encodedNewPin;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
