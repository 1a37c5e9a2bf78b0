/*
 * Marker interface with no methods for phonebook item values.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook;

public interface PhonebookItem {
}
