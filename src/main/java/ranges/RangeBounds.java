/*
 * Start and inclusive end of a range, plus an emptiness test.
 */
package ranges;

public interface RangeBounds<T extends Comparable<? super T>> {

    T getEndInclusive();

    T getStart();

    boolean isEmpty();

}
