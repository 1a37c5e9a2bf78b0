/*
 * Range bounds plus a way to compare two values of type T.
 */
package ranges;

public interface ClosedRange<T extends Comparable<? super T>> extends RangeBounds<T> {

    T getEndInclusive();

    T getStart();

    boolean isEmpty();

    boolean lessThanOrEqual(T first, T second);

}
