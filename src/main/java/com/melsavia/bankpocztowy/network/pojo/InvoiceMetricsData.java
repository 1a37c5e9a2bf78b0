/*
 * Response payload holding a list of metric items and an identifier; Lombok builds accessors,
 * equality, hash and text from these two fields only, leaving out inherited fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class InvoiceMetricsData extends BaseJsonResponseData implements Serializable {

    private List<InvoiceMetricsItem> items;
    private String metricsId;
}
