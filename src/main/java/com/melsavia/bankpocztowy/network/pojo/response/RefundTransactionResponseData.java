/*
 * Serializable refund response holding the account name, amount, monthly and yearly earned and
 * earnable Amounts, and an error message, with accessors generated by Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;

import lombok.Data;

@Data
public class RefundTransactionResponseData extends BaseJsonResponseData implements Serializable {

	private String accountName;

	private Amount amount;

	private Amount canEarnThisMonth;
	private Amount canEarnThisYear;

	private Amount earnedThisMonth;
	private Amount earnedThisYear;

	private String errorMessage;
}
