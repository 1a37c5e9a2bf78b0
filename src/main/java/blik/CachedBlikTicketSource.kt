/*
 * Returns the store's cached ticket without generating one, or null if there is none.
 */
package blik

class CachedBlikTicketSource(private val repository: BlikTicketStore) {

    fun getTicket(): BlikTicketData? {
        return repository.cachedTicket
    }

}
