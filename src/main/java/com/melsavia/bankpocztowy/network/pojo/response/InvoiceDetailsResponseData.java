/*
 * Pairs one invoice's data with its metrics in a single serializable payload; both fields stay
 * null until set.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.InvoiceMetricsData;

import java.io.Serializable;

import lombok.Data;

@Data
public class InvoiceDetailsResponseData extends BaseJsonResponseData implements Serializable {

    private InvoiceData invoiceData;

    private InvoiceMetricsData metricsData;
}
