/*
 * Carries a transaction list together with a date range, postal delivery details and an error
 * message string.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.PostalDelivery;
import com.melsavia.bankpocztowy.network.pojo.Transaction;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class GetTransactionListResponseData extends BaseJsonResponseData implements Serializable {
	private String errorMessage;
	private PostalDelivery postalDelivery;
	/**
	 * Date is mutable, and the Lombok getters and setters pass the same instance, so holders share
	 * it.
	 */
	private Date transactionFrom;
	private Date transactionTo;
	private List<Transaction> transactions;
}
