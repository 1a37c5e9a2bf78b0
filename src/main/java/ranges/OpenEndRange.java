/*
 * Range with an included start and an excluded end value.
 */
package ranges;

public interface OpenEndRange<T extends Comparable<? super T>> {

    T getEndExclusive();

    T getStart();

    boolean isEmpty();

}
