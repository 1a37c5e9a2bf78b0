package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import lombok.Data;

/**
 * Network POJO for storing JSON calendar state response from server.
 *
 */
@Data
public class CalendarState extends BaseJsonResponseData {
    private Long refreshAfter;
    /**
     * Primitive field, so an absent value leaves it false.
     */
    private boolean upToDate;
}
