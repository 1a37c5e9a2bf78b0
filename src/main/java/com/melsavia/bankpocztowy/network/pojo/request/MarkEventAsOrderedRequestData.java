/*
 * Request payload of an event id, an amount and a created order's id and type, filled through
 * Lombok setters.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.Data;

@Data
public class MarkEventAsOrderedRequestData {

	private Amount amount;
	private String createdOrderId;
	private String createdOrderType;
	private String eventId;
}
