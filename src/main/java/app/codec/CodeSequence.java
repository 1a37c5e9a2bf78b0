/*
 * Keeps its own copy of a list of code pairs, together with a count and a reversed flag. Equality
 * and hash cover the items and the flag but not the count, so two sequences that differ only in
 * count are equal. matchesItems compares the list alone.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

final class CodeSequence {
    private final List<CodePair> items;
    private final int count;
    private final boolean reversed;

    CodeSequence(List<CodePair> items, int count, boolean reversed) {
        this.items = new ArrayList<>(items);
        this.count = count;
        this.reversed = reversed;
    }

    /**
     * Returns the internal copy itself, so changes made through it alter this object's equality
     * and hash.
     */
    List<CodePair> getItems() {
        return items;
    }

    int getCount() {
        return count;
    }

    boolean matchesItems(List<CodePair> others) {
        return items.equals(others);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CodeSequence)) {
            return false;
        }
        CodeSequence other = (CodeSequence) obj;
        return items.equals(other.items)
                && reversed == other.reversed;
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(reversed).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
