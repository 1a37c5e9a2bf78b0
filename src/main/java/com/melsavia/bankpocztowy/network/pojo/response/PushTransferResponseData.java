/*
 * Single-transfer response that adds balance and amount to the order fields. Jackson ignores the
 * listed properties, including saveCounterpartyEnable.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.Data;

@Data
@JsonIgnoreProperties(value = {"saveCounterpartyEnable", "orderId", "newOrderId", "params", "daySmsNumber"})
public class PushTransferResponseData extends PushOrderResponseData {
	private Amount balance;
	private Amount amount;
}
