/*
 * Describes one transfer held in a bundle, with its add date, its copy, modify and remove flags,
 * and an optional error code that decides whether the transfer can be selected.
 */
package com.melsavia.bankpocztowy.network.pojo.bundle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BundleTransfer extends BaseJsonResponseData implements Serializable {
    private Date bundleAddDate;
    /**
     * These boxed flags are null when the JSON leaves them out.
     */
    private Boolean copy;
    private Boolean modify;
    private Boolean remove;
    private String bundleTransferId;
    private BundleErrorCode errorCode;
    private BundleTransferOrder transfer;

    /**
     * A transfer is selectable only while errorCode is null, so any code, OTHER included, blocks
     * selection.
     */
    public boolean canSelect() {
        return errorCode == null;
    }
}
