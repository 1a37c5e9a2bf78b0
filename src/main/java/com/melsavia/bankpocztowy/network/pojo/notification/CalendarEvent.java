/*
 * Holds one calendar event from a response. Lombok's @Data generates accessors, toString, equals
 * and hashCode, and callSuper=false keeps inherited BaseJsonResponseData fields out of equality.
 */
package com.melsavia.bankpocztowy.network.pojo.notification;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CalendarEvent extends BaseJsonResponseData {
    private String calendarEventId;
    private String content;
    private Date eventDate;
    private String eventType;
    /**
     * Lombok drops the is prefix for boolean fields, so the accessors are isOverdue() and
     * setOverdue().
     */
    private boolean isOverdue;
    private String title;
}
