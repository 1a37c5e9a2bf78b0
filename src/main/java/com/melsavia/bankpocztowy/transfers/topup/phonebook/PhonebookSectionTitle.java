/*
 * Phonebook section title holding one int, and compared by value. equals and hashCode depend only
 * on that int, so equal ints give equal titles. Because equals checks instanceof
 * PhonebookSectionTitle, an instance of the book package's SectionTitle never equals one, even
 * with the same int.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook;

public final class PhonebookSectionTitle implements PhonebookSectionItem {

    private final int text;

    public PhonebookSectionTitle(int text) {
        this.text = text;
    }

    public final int getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhonebookSectionTitle)) return false;
        PhonebookSectionTitle that = (PhonebookSectionTitle) o;
        return text == that.text;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(text);
    }

    @Override
    public String toString() {
        return "SectionTitle(text=" + text + ')';
    }
}
