/*
 * Deprecated top-up operator record: id, codes, name, amount bounds, permitted amounts and an
 * amount type from a two-value enum.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Deprecated
@Data
public class TopUpOperator extends BaseJsonResponseData implements Serializable {

	private Integer amountMax;
	private Integer amountMin;
	/**
	 * A reference field, so it can be null as well as CONSTANT or RANGE.
	 */
	private PrepaidAmountType amountType;
	private Integer id;
	private String operatorCode;
	private String operatorId;
	private String operatorName;
	private List<Integer> permittedAmounts;

	public enum PrepaidAmountType implements Serializable {
		CONSTANT,
		RANGE,
	}
}
