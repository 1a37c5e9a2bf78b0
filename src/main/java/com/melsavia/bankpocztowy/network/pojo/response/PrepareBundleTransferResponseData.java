/*
 * Prepared bundle transfer response, adding a SEPA/SWIFT flag and a list of summaries to the
 * prepared order fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.bundle.Summary;

import java.util.List;

import lombok.Data;

@Data
public class PrepareBundleTransferResponseData extends PrepareOrderResponseData {
    private Boolean sepaSwiftInfo;
    private List<Summary> summary;
}
