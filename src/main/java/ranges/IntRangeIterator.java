/*
 * Walks from first toward last in fixed steps, yielding last itself as the final value. The
 * constructor marks the walk non-empty exactly when first <= last for a positive step, or first >=
 * last otherwise. For example, first 1, last 7, step 3 yields 1, 4, 7: reaching last clears
 * hasNextValue instead of advancing. For first 5, last 3, step 1, hasNext is false at once and
 * nextInt throws NoSuchElementException.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

    private final int step;
    private boolean hasNextValue;
    private int next;
    private final int last;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = true;
        if (step > 0) {
            if (first <= last) {
                last = first;
            }
            notEmpty = first > last ? false : notEmpty;
        } else if (first < last) {
            notEmpty = false;
        }
        this.hasNextValue = notEmpty;
        // An empty iterator parks next on last, so the first nextInt call takes the throwing
        // branch.
        this.next = !notEmpty ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value != this.last) {
            this.next = this.step + value;
        } else if (!this.hasNextValue) {
            throw new NoSuchElementException();
        } else {
            this.hasNextValue = false;
        }
        return value;
    }

    public final int getStep() {
        return this.step;
    }

    public boolean hasNext() {
        return this.hasNextValue;
    }
}
