/*
 * Request payload for creating an event, possibly cyclic, with amount, accounts, recipient and
 * notifications. Lombok @Data generates its accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Notification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class CreateEventRequestData {
    /**
     * Every field starts non-null: empty strings, fresh objects, false flags and an empty list, so
     * unset fields carry these values.
     */
    private String accountFrom = "";
    private String accountTo = "";
    private Amount amount = new Amount();
    private EventCycle eventCycle = new EventCycle();
    /**
     * Defaults to the moment the object is constructed, not the moment it is sent.
     */
    private Date eventDate = new Date();
    private String eventName = "";
    private String eventType = "";
    private Boolean isCyclic = false;
    private Boolean liability = false;
    private List<Notification> notifications = new ArrayList<>();
    private String recipientId = "";
    private String recipientName = "";
}
