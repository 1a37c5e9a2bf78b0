/*
 * Pairs a place name with the list of tax office accounts returned for it. Lombok @Data supplies
 * the accessors, equals and hashCode.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TaxFormOfficeAccount extends BaseJsonResponseData implements Serializable{
	private String place;

	private List<TaxOfficeAccount> taxOfficeAccounts;
}
