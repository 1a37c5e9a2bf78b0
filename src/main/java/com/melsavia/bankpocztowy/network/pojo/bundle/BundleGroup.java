/*
 * Holds one account with its bundled transfers, forming one group of BundleResponseData; Jackson
 * skips unknown JSON fields, and Lombok generates the accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.bundle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BundleGroup extends BaseJsonResponseData implements Serializable {
    private Account account;
    private List<BundleTransfer> bundleTransfers;
}
