/*
 * Jackson-mapped response for a pushed bundle of transfers, adding bundle results to the inherited
 * order fields. Lombok @Data generates the accessors, and Jackson ignores any counterparties
 * property.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.bundle.Summary;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(value = {"counterparties"})
public class PushBundleTransferResponseData extends PushOrderResponseData implements Serializable {
	private Boolean isSynchronous;
	private Boolean isSaveCounterpartyEnable;
	// Boxed types here stay null when the JSON omits the field, so callers must null-check
	// failedCount before unboxing it.
	private Long failedCount;
	private List<Account> accounts;
	private List<Summary> summary;
	private List<BundleTransfer> failedTransfers;
}
