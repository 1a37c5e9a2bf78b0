package blik

import io.reactivex.rxjava3.core.Single

/**
 * Keeps the current BLIK ticket and generates new ones.
 */
interface BlikTicketStore {

    val cachedTicket: BlikTicketData?

    fun cacheTicket(ticket: BlikTicketData?)

    fun generateTicket(): Single<BlikTicketData>
}
