/*
 * Carries the matched transaction items and a flag saying whether any were found; Lombok generates
 * the accessors, equals and hashCode.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.TransactionData;

import java.util.List;

import lombok.Data;

@Data
public class VerifyInvoicePaymentResponseData extends BaseJsonResponseData {

    private List<TransactionData> items;
    private Boolean transactionsFound;

}
