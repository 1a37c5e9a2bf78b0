/*
 * Marker interface with no methods for top-up details item values.
 */
package com.melsavia.bankpocztowy.transfers.topup.details;

public interface TopupDetailsItem {
}
