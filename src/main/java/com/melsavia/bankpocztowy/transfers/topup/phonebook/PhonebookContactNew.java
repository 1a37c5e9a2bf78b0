/*
 * Stateless singleton phonebook item for a new contact; the private constructor keeps INSTANCE
 * unique.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook;

public final class PhonebookContactNew implements PhonebookItem {

    public static final PhonebookContactNew INSTANCE = new PhonebookContactNew();

    private PhonebookContactNew() {
    }
}
