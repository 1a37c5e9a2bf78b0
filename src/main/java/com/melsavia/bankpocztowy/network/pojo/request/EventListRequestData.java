/*
 * Holds a pair of java.util.Date bounds; the all-args constructor takes dateFrom before dateTo.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EventListRequestData {

    private Date dateFrom;
    private Date dateTo;
}
