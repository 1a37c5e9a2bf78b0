/*
 * Holds a transaction's amount, beneficiary name and nrb, date and transfer title.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class TransactionData extends BaseJsonResponseData implements Serializable {

	private Amount amount;
	private String beneficiaryAccountNrb;
	private String beneficiaryName;
	/**
	 * java.util.Date is mutable, and the Lombok getter returns this same instance.
	 */
	private Date transactionDate;
	private String transferTitle;
}
