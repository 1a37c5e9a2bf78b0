/*
 * Tracks selected string ids in insertion order and marks a subset of them as valid. Every method
 * that adds to or removes from the selection updates both sets together, so the valid ids always
 * stay within the selected ids. validityState reports 1 only when at least one id is selected and
 * every selected id is valid. isFullySelected compares the selection against a capacity that
 * starts at 0.
 */
package app.bundle;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectionTracker {
    public final int validityState() {
        // Because valid ids are a subset, equal counts mean all are valid. For example, 3 selected
        // and 2 valid gives 0, and 3 and 3 gives 1.
        return this.getSelectedCount() > 0 && this.getValidCount() == this.getSelectedCount() ? 1 : 0;
    }

    public final void clear() {
        this.selectedIds.clear();
        this.selectedValidIds.clear();
    }

    public final boolean isSelected(String id) {
        return this.selectedIds.contains(id);
    }

    public final int getSelectedCount() {
        return this.selectedIds.size();
    }

    public final void deselect(String id) {
        this.selectedIds.remove(id);
        this.selectedValidIds.remove(id);
    }

    /**
     * Works on copies because removing from selectedIds while iterating it would throw
     * ConcurrentModificationException. Example: with {a,b,c} selected and ids {b}, only b remains,
     * and the refill keeps it in its original order.
     */
    public final void retainSelected(Collection ids) {
        Set retainedIds = this.getSelectedIds();
        Set retainedValidIds = this.getSelectedValidIds();
        Iterator iterator = this.selectedIds.iterator();

        while(iterator.hasNext()) {
            Object id = iterator.next();
            if (!ids.contains(id)) {
                retainedIds.remove(id);
                retainedValidIds.remove(id);
            }
        }

        this.clear();
        this.selectedIds.addAll(retainedIds);
        this.selectedValidIds.addAll(retainedValidIds);
    }

    /**
     * Reselecting an id keeps its position, and passing valid=false does not remove an earlier
     * valid mark.
     */
    public final void select(String id, boolean valid) {
        this.selectedIds.add(id);
        if (valid) {
            this.selectedValidIds.add(id);
        }

    }

    public final LinkedHashSet<String> getSelectedIds() {
        return new LinkedHashSet<String>((Collection<? extends String>)this.selectedIds);
    }

    public final LinkedHashSet<String> getSelectedValidIds() {
        return new LinkedHashSet<String>((Collection<? extends String>)this.selectedValidIds);
    }

    public final int getValidCount() {
        return this.selectedValidIds.size();
    }

    public final boolean isFullySelected() {
        // The capacity is 0 until setCapacity is called, so this returns true before then.
        return this.selectedIds.size() >= this.capacity;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    private final Set selectedIds = new LinkedHashSet();
    private final Set selectedValidIds = new LinkedHashSet();
    private int capacity;
}
