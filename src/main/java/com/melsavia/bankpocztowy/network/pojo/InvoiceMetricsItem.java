/*
 * Describes one metric field: its name, attribute, declared value type, raw value and verification
 * status; equality and hash ignore the inherited response fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class InvoiceMetricsItem extends BaseJsonResponseData implements Serializable {

    private String fieldAttribute;
    private String fieldName;
    private MetricsFieldType fieldType;
    /**
     * Stored as a string whatever the fieldType says.
     */
    private String fieldValue;
    private InvoiceMetricsStatus status;

    public enum InvoiceMetricsStatus implements Serializable {
        EMPTY, ERROR, NOT_VERIFIED, VERIFIED
    }

    public enum MetricsFieldType implements Serializable {
        DATE, DATE_TIME, DECIMAL, STRING;
    }
}
