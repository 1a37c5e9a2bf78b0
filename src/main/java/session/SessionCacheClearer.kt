/*
 * Clears cached requests through CacheCleaner; SessionManager calls it when a session expires.
 */
package session

import app.cache.CacheCleaner

class SessionCacheClearer(private val clearCachedRequests: CacheCleaner) {

    fun clear() {
        clearCachedRequests.clear()
    }
}
