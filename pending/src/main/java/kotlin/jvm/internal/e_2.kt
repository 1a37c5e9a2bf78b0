/*
 * Copies a collection's elements into an array by walking its iterator, so a collection whose size
 * changes mid-walk still yields exactly the elements seen: both methods size the array from the
 * reported count, grow it by about half when more elements arrive, and trim it when fewer do.
 */
package kotlin.jvm.internal

public object e_2 {
    private val a: Array<Any?> = emptyArray()

    /** Replacement for <tt>`java.util.Collection.toArray()`</tt> */
    @JvmStatic
    public fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Returns the shared empty array.
        if (size == 0) return a
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return a
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // About 1.5x growth, for example i=4 gives 13 ushr 1 = 6.
                var newSize = (i * 3 + 1).ushr(1)
                // A size that overflowed or did not grow jumps to the cap, and reaching the cap
                // throws OutOfMemoryError.
                if (newSize <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                return result.copyOf(i)
            }
        }
    }

    /** Replacement for `java.util.Collection.toArray(T[])` */
    @JvmStatic
    public fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // An empty result nulls slot 0 of the caller's array as an end marker and returns that
            // array.
            if (array.size > 0) array[0] = null
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) array[0] = null
            return array
        }
        // Reuses the caller's array when it fits; otherwise reflection creates a new array with
        // the same component type.
        var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                if (result === array) {
                    array[i] = null // null-terminate
                } else {
                    result = result.copyOf(i)
                }
                return result
            }
        }
    }
}
