/*
 * Section title item holding a single int. equals and hashCode use only that int, so two titles
 * built from the same value are equal and hash alike. Because equals checks instanceof
 * SectionTitle, no other BookSectionItem type ever equals one.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book;

public final class SectionTitle implements BookSectionItem {

    private final int text;

    public SectionTitle(int text) {
        this.text = text;
    }

    public final int getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionTitle)) return false;
        SectionTitle that = (SectionTitle) o;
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
