/*
 * Marker interface with no methods for items in phonebook sections.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook;

public interface PhonebookSectionItem {
}
