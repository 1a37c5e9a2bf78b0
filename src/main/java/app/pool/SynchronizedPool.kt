/*
 * Runs acquire and release under one private lock, so SimplePool's duplicate check, push and pop
 * happen one thread at a time.
 */
package app.pool

/**
 * Synchronized pool of objects.
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    // The lock object
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
