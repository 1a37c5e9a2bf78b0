/*
 * Carries the fields of a request that changes an existing event. Its only constructor copies each
 * event field from a CreateEventRequestData and adds eventId and allInCycle from its own
 * arguments. Lombok @Data then supplies getters, setters, equals, hashCode and toString, but no
 * no-argument constructor, because a constructor is already declared.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Notification;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class ModifyEventRequestData {

    private String accountFrom;
    private String accountTo;
    private Amount amount;
    private EventCycle eventCycle;
    private Date eventDate;
    private String eventName;
    private String eventType;
    private String eventId;
    private Boolean isCyclic;
    private Boolean liability;
    /**
     * Never read from the creation data; only the constructor argument or the setter sets it.
     */
    private Boolean allInCycle;
    private List<Notification> notifications;
    private String recipientId;
    private String recipientName;

    /**
     * Throws NullPointerException if data is null, since every copied field is read from it.
     */
    public ModifyEventRequestData(CreateEventRequestData data, Boolean allInCycle, String eventId) {
        this.accountFrom = data.getAccountFrom();
        this.accountTo = data.getAccountTo();
        this.amount = data.getAmount();
        this.eventCycle = data.getEventCycle();
        this.eventDate = data.getEventDate();
        this.eventType = data.getEventType();
        this.isCyclic = data.getIsCyclic();
        this.liability = data.getLiability();
        this.notifications = data.getNotifications();
        this.recipientId = data.getRecipientId();
        this.recipientName = data.getRecipientName();
        this.allInCycle = allInCycle;
        this.eventName = data.getEventName();
        this.eventId = eventId;
    }
}
