/*
 * Holds a tax form symbol with its payment method and two nullable flags.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaxFormSymbol extends BaseJsonResponseData implements Serializable {

	private String paymentMethod;
	private String symbol;
	/**
	 * Boxed Boolean: unboxing a null flag throws NullPointerException.
	 */
	private Boolean splitPaymentForm;
	private Boolean irp;
}
