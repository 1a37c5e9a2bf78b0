package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

/**
 * Request data object related with cancel mark event action.
 */

@Data
public class CancelMarkEventAsExecutedRequestData {
    private String eventId;

    /**
     * Only constructor; eventId is stored unchecked, so null passes through.
     */
    public CancelMarkEventAsExecutedRequestData(String eventId) {
        this.eventId = eventId;
    }
}
