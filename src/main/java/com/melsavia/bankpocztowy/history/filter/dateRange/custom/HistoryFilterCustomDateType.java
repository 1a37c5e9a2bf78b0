/*
 * Names the two ends, from and to, of a custom date range.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange.custom;

public enum HistoryFilterCustomDateType {
    DATE_FROM,
    DATE_TO
}
