/*
 * Compares values by their own compareTo; reversed returns the shared ReverseOrderComparator
 * object rather than a new wrapper.
 */
package util

internal object NaturalOrderComparator : kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> {
    override fun compare(a: kotlin.Comparable<kotlin.Any?>, b: kotlin.Comparable<kotlin.Any?>): kotlin.Int = a.compareTo(b)
    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> = ReverseOrderComparator
}
