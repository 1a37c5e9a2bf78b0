/*
 * Mutable filter state with a getter and setter for each bound, Serializable so it can travel in
 * an intent extra; reset returns it to the state of a new instance.
 */
package com.melsavia.bankpocztowy.model;

import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The bundle list's structured filter, passed to and from BundleFilterActivity under "FILTER_RESULT".
 * A null type or date and an empty amount mean no bound.
 */
public class BundleFilter implements Serializable {
    private BundleTransferOrderType type;
    private Calendar dateFrom;
    private Calendar dateTo;
    /**
     * The amount bounds start as empty strings, so a fresh filter can be read without null checks,
     * though the setters accept null.
     */
    private String valueFrom = "";
    private String valueTo = "";

    /**
     * Clears every bound at once, matching the field defaults.
     */
    public void reset() {
        type = null;
        dateFrom = null;
        dateTo = null;
        valueFrom = "";
        valueTo = "";
    }

    public BundleTransferOrderType getType() { return type; }
    public void setType(BundleTransferOrderType type) { this.type = type; }
    public Calendar getDateFrom() { return dateFrom; }
    public void setDateFrom(Calendar dateFrom) { this.dateFrom = dateFrom; }
    public Calendar getDateTo() { return dateTo; }
    public void setDateTo(Calendar dateTo) { this.dateTo = dateTo; }
    public String getValueFrom() { return valueFrom; }
    public void setValueFrom(String valueFrom) { this.valueFrom = valueFrom; }
    public String getValueTo() { return valueTo; }
    public void setValueTo(String valueTo) { this.valueTo = valueTo; }
}
