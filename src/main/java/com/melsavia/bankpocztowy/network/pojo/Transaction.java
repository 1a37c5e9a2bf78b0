/*
 * Holds one transaction: amounts, beneficiary, card, nrb, title, date and a CARD or PBL type.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class Transaction extends BaseJsonResponseData implements Serializable {

	/**
	 * Java serialization of this object also needs Amount to be Serializable, or it throws
	 * NotSerializableException.
	 */
	private Amount amount;
	private String beneficiary;
	private String card;
	private String nrb;
	private Amount originalAmount;
	private String title;
	private String transaction;
	private Date transactionDate;
	private TransactionType type;
}
