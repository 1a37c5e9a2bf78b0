/*
 * Stateless singleton phonebook item for a picked contact; the private constructor keeps INSTANCE
 * unique.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook;

public final class PhonebookContactPicked implements PhonebookItem {

    public static final PhonebookContactPicked INSTANCE = new PhonebookContactPicked();

    private PhonebookContactPicked() {
    }
}
