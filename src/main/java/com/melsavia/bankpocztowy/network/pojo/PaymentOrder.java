/*
 * Holds one payment order read from the network layer: its creditor, the debtor account, an active
 * date range and a status. Lombok generates accessors, and equals and hashCode use these fields
 * only, not inherited ones. Jackson ignores creditorName and creditorAddress in both directions.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties({"creditorName", "creditorAddress"})
@Data
@EqualsAndHashCode(callSuper = false)
public class PaymentOrder extends BaseJsonResponseData implements Serializable {

    private String id;
    private String paymentId;
    private String productId;
    private String creditorData;
    private String creditorNip;
    private String debtorAccount;
    private String debtorAccountName;
    private String debtorName;
    private Date endDate;
    private Date startDate;
    private PaymentOrderStatus status;

    public enum PaymentOrderStatus {
        ACTIVE,
        DISMISSED,
        SUSPENDED
    }

}
