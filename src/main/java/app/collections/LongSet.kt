/*
 * Keeps distinct Long values in insertion order in a growable array, with linear-time lookups. add
 * writes through setAt at the current size, and removals shift later elements left, so values stay
 * packed from index 0 up to size.
 */
package app.collections

import androidx.compose.ui.input.pointer.PointerId

class LongSet {

    var size: Int = 0
        private set

    private var values = LongArray(2)

    fun add(l: Long): Boolean {
        if (!contains(l)) {
            setAt(size, l)
            return true
        }
        return false
    }

    fun insert(l: Long) = add(l)

    fun clear() {
        // Only the count is reset. Old entries stay in the array until later adds overwrite them.
        size = 0
    }

    operator fun contains(l: Long): Boolean {
        for (idx in 0..<size) {
            if (values[idx] == l) {
                return true
            }
        }
        return false
    }

    /**
     * Callers must keep i below size, because entries past size within capacity are leftovers from
     * earlier removals or clears.
     */
    fun valueAt(i: Int): Long = PointerId(values[i]).value

    fun remove(l: Long): Boolean {
        for (idx in 0..<size) {
            if (l == valueAt(idx)) {
                removeAt(idx)
                return true
            }
        }
        return false
    }

    fun discard(l: Long) = remove(l)

    fun getLastIndex() = size - 1

    fun removeAt(i: Int): Boolean {
        if (i < size) {
            val last = size - 1
            // Shifts each later element one slot left. For example, values 5, 7, 9 with
            // removeAt(0) become 7, 9 with size 2.
            for (j in i..<last) {
                values[j] = values[j + 1]
            }
            size--
            return true
        }
        return false
    }

    fun setAt(i: Int, l: Long) {
        if (i >= values.size) {
            // Capacity at least doubles. With capacity 2, setting index 2 copies into an array of
            // 4, and an index past size raises size to i + 1.
            values = values.copyOf(maxOf(i + 1, values.size * 2))
        }
        values[i] = l
        if (i >= size) {
            size = i + 1
        }
    }

    fun isEmpty() = size == 0
}
