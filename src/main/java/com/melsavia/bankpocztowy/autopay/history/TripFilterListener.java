/*
 * Notified with a new date range, with both bounds passed as strings.
 */
package com.melsavia.bankpocztowy.autopay.history;

public interface TripFilterListener {

    void onTripFilterChanged(String dateFrom, String dateTo);
}
