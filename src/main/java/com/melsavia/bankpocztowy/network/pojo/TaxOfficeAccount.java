/*
 * Holds a tax office account's name, nrb and payment method, with Lombok-generated accessors,
 * equality and toString.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaxOfficeAccount extends BaseJsonResponseData implements Serializable {

	private String name;
	private String nrb;
	private String paymentMethod;
}
