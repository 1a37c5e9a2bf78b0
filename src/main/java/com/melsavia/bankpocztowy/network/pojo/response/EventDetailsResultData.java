/*
 * Holds the details of one event as a serializable data object that extends a base response type.
 * Lombok's @Data generates its accessors, equals, hashCode and toString, so the class body
 * contains only fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EventActions;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.EventSourceType;
import com.melsavia.bankpocztowy.network.pojo.EventStatus;
import com.melsavia.bankpocztowy.network.pojo.Notification;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class EventDetailsResultData extends BaseJsonResponseData implements Serializable {

    private String accountFrom;
    private String accountTo;
    private Amount amount;
    private EventActions eventActions;
    private String eventContractId;
    private EventCycle eventCycle;
    private Date eventDate;
    private String eventId;
    private String eventName;
    private EventSourceType eventSourceType;
    private String eventSrcId;
    private String eventSrcOccId;
    private EventStatus eventStatus;
    private String eventType;
    /**
     * A primitive, so it reads false when never set, and Lombok names its getter isCyclic.
     */
    private boolean cyclic;
    /**
     * Boxed, so it can hold null when no value is set, unlike cyclic; Lombok names its getter
     * getLiability.
     */
    private Boolean liability;
    private List<Notification> notifications;
    private String recipientId;
    private String recipientName;
    private String eventComment;

}
