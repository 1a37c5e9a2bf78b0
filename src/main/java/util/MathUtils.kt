/*
 * Offers static max and min helpers that take a required first value plus any number of further
 * values.
 */
package util

import kotlin.math.max
import kotlin.math.min

internal abstract class MathUtils : ComparableHelper() {

    companion object {
        /**
         * Folding from m gives a result even with no extra values; maxFloat(2f, 5f, 3f) gives 5f.
         */
        @JvmStatic
        fun maxFloat(m: Float, vararg other: Float): Float =
            other.fold(m) { acc, next -> max(acc, next) }

        @JvmStatic
        fun maxInt(m: Int, vararg other: Int): Int =
            other.fold(m) { acc, next -> max(acc, next) }


        @JvmStatic
        fun minFloat(m: Float, vararg other: Float): Float =
            other.fold(m) { acc, next -> min(acc, next) }
    }
}
