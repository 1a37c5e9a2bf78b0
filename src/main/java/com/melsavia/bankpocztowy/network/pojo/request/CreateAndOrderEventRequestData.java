/*
 * Request payload that links an event to an order created for it, carrying both accounts, the
 * amount, recipient details and the event's identity and date. Lombok @Data generates accessors,
 * equals, hashCode and toString, and Serializable lets the whole object be serialized.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class CreateAndOrderEventRequestData implements Serializable {
    public enum CreatedOrderType {
        TRANSFER, FUTURE_TRANSFER, STANDING_ORDER
    }

    private String accountFrom;
    private String accountTo;
    private Amount amount;
    private String createdOrderId;
    private String createdOrderType;
    private Date eventDate;
    private String eventId;
    private String eventName;
    private String eventType;
    private Boolean liability;
    private String recipientId;
    private String recipientName;

    /**
     * Stores the enum's name rather than the enum, so the getter returns a String such as
     * "TRANSFER"; passing null clears the field instead of throwing.
     */
    public void setCreatedOrderType(CreatedOrderType createdOrderType) {
        this.createdOrderType = createdOrderType != null ? createdOrderType.name() : null;
    }
}
