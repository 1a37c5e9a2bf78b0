/*
 * Fixed-capacity object pool backed by an array used as a stack: release pushes into the top slot
 * and acquire pops it, so the most recently released object is reused first.
 */
package app.pool

import androidx.core.util.Pools.Pool

/**
 * Object pool that holds references to pooled objects.
 *
 *
 * **Note:** This class is not thread-safe, if you want it use [SynchronizedPool].
 *
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)

    private var size: Int = 0

    private fun containsInstance(instance: T): Boolean {
        var i = 0
        while (i < size) {
            if (pool[i] === instance) {
                return true
            }
            ++i
        }
        return false
    }

    /**
     * Returns null when empty; the popped slot is nulled so the pool drops its reference to the
     * handed-out object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        var instance: T? = null
        if (size > 0) {
            val lastPooledIndex = size - 1
            instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            --size
        }
        return instance
    }

    /**
     * An object already pooled, compared by identity, throws; when all slots are full it returns
     * false and keeps nothing, e.g. with size 2 a third release fails.
     */
    override fun release(instance: T): Boolean {
        if (containsInstance(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            ++size
            return true
        }
        return false
    }
}
