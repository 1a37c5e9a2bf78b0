/*
 * Invoice save reply that adds the invoice identifier to the fields inherited from
 * ViolationResult.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

import lombok.Data;

@Data
public class SaveInvoiceResponseData extends ViolationResult {
    private String invoiceId;
}
