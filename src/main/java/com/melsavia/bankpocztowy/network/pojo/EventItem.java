/*
 * One calendar event as it arrives in a response: its amount, date, ids, source, status and the
 * actions permitted on it.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class EventItem extends BaseJsonResponseData {
    private Amount amount;
    private EventActions eventActions;
    private String eventContractId;
    private Date eventDate;
    private String eventId;
    private String eventName;
    private EventSourceType eventSourceType;
    private String eventSrcId;
    private String eventSrcOccId;
    private EventStatus eventStatus;
    private String eventType;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean liability;
}
