/*
 * Marker interface with no methods for top-up list item values.
 */
package com.melsavia.bankpocztowy.transfers.topup.list;

public interface TopupListItem {
}
