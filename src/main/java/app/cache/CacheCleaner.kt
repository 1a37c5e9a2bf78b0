/*
 * Clears everything held by the injected CustomerRequestsStore when clear is called.
 */
package app.cache

class CacheCleaner(private val cacheDataSource: CustomerRequestsStore) {

    fun clear() = cacheDataSource.clear()
}
