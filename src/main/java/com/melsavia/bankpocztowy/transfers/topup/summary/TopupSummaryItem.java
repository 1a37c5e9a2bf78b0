/*
 * Marker interface with no methods for top-up summary item values.
 */
package com.melsavia.bankpocztowy.transfers.topup.summary;

public interface TopupSummaryItem {
}
