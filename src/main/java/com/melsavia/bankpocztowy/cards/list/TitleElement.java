package com.melsavia.bankpocztowy.cards.list;

/**
 * A list title identified by a string resource id. Equality and hash depend only on res.
 */
public final class TitleElement implements CardListRow {
    private final int res;

    public final int getRes() {
        return this.res;
    }

    public TitleElement(int res) {
        this.res = res;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TitleElement) {
                TitleElement titleElement = (TitleElement) other;
                return res == titleElement.res;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This equals the hash of the int itself, which is res.
        return Integer.valueOf(res).hashCode();
    }

    public String toString() {
        return "TitleElement(res=" + res + ")";
    }
}
