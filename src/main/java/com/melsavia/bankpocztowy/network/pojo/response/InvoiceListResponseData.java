/*
 * Wraps a list of InvoiceData items; the list stays null until set or filled by deserialization.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.InvoiceData;

import java.util.List;

import lombok.Data;

@Data
public class InvoiceListResponseData extends BaseJsonResponseData {

    private List<InvoiceData> items;
}
