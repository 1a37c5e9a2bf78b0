/*
 * Request body for changing an invoice's status, with an optional comment.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class StatusChangeRequestData {
    private String comment;
    private String invoiceId;

    /**
     * Shortcut for when there is no comment; comment stays null.
     */
    public StatusChangeRequestData(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
