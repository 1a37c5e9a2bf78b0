/*
 * Request payload holding one invoice id, with Lombok-generated accessors, equality and toString.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class InvoiceIdRequestData {

	private String invoiceId;

	public InvoiceIdRequestData(String invoiceId) {
		this.invoiceId = invoiceId;
	}
}
