/*
 * Reuses the cached BLIK ticket until it expires; otherwise it generates a new ticket and caches
 * it through StoreBlikTicketUseCase.
 */
package blik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class ObtainBlikTicketUseCase(private val repository: BlikTicketStore,
                              private val generateBlikTicket: StoreBlikTicketUseCase) {

    fun obtainTicket(): Single<BlikTicketData> {
        // Deferring reads the cache at subscription time, so each subscription sees the latest
        // ticket.
        return Single.defer { resolveTicket() }
    }

    private fun resolveTicket(): SingleSource<BlikTicketData> {
        val cachedTicket = repository.cachedTicket
        return if (cachedTicket == null) {
            generateBlikTicket()
        } else {
            if (cachedTicket.expired) {
                generateBlikTicket()
            } else Single.just(cachedTicket)
        }
    }

}
