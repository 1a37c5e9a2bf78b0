/*
 * Transfer response carrying four separate ResultStatus values on top of the inherited transfer
 * fields, one per status property.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.ResultStatus;

import lombok.Data;

@Data
public class PushZusTransferOrderResponseData extends PushTransferResponseData {
	private ResultStatus epTransferStatus;
	private ResultStatus fpFgspTransferStatus;
	private ResultStatus usTransferStatus;
	private ResultStatus uzTransferStatus;
}
