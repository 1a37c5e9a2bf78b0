/*
 * Base response for pushed orders, with id, message and result status. Lombok @Data generates
 * accessors, but the blockade flag's getter is written by hand so it never returns null.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.BlockadeWarnable;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;

import lombok.Data;

@Data
@JsonIgnoreProperties(value = {"orderId", "newOrderId", "params", "daySmsNumber"})
public class PushOrderResponseData extends BaseJsonResponseData implements BlockadeWarnable {

	private String id;
	private String message;
	private ResultStatus resultStatus;
	private Boolean isBlockadeWarn;

	public Boolean getIsBlockadeWarn() {
		// A null field yields false here, which avoids an unboxing NullPointerException in
		// callers.
		return Boolean.TRUE == isBlockadeWarn;
	}

	@Override
	public Boolean isBlockadeWarn() {
		return getIsBlockadeWarn();
	}
}
