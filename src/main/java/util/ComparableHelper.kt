package util

/**
 * The comparisons that OrderingUtils hands on: nulls first, then each value's own compareTo; and
 * the natural order comparator.
 */
internal abstract class ComparableHelper {

    companion object {
        @JvmStatic
        fun compare(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)

        @JvmStatic
        fun comparator(): Comparator<Comparable<Any?>> = NaturalOrderComparator
    }
}
