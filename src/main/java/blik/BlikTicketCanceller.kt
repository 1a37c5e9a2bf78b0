/*
 * Cancels the current BLIK ticket by caching null in the store.
 */
package blik

class BlikTicketCanceller(private val repository: BlikTicketStore) {

    fun cancelTicket() {
        repository.cacheTicket(null)
    }

}
