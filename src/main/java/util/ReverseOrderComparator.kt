/*
 * Orders values descending by calling b.compareTo(a); reversed returns NaturalOrderComparator, so
 * the two objects mirror each other.
 */
package util

internal object ReverseOrderComparator : kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> {
    override fun compare(a: kotlin.Comparable<kotlin.Any?>, b: kotlin.Comparable<kotlin.Any?>): kotlin.Int = b.compareTo(a)
    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> = NaturalOrderComparator
}
