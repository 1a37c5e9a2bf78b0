/*
 * Holds one transaction history entry: booking date, side, title and text, icon address, amount
 * and type. It extends nothing, so Lombok's equality uses only these fields.
 */
package com.melsavia.bankpocztowy.network.pojo.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.BookingSide;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@JsonIgnoreProperties(value = {"operationId"}, ignoreUnknown = false)
public class TransactionHistoryItem {
    private Date bookingDate;
    private BookingSide side;
    private String text;
    private String title;
    private String iconUrl;
    private Amount transactionValue;
    private String type;
}
