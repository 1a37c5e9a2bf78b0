/*
 * Implements BlikTicketStore by keeping the cached ticket in a BlikTicketHolder and getting new
 * tickets from the network source. generateTicket never writes into the cache; only cacheTicket
 * changes it.
 */
package blik2

import blik.BlikTicketData
import blik.BlikTicketStore
import io.reactivex.rxjava3.core.Single

class BlikTicketRepository(
		private val inMemoryDataSource: BlikTicketHolder,
		private val networkDataSource: BlikTicketNetworkDataSource
) : BlikTicketStore {

	override val cachedTicket: BlikTicketData?
		get() = inMemoryDataSource.ticket

	/**
	 * Passing null clears the held ticket.
	 */
	override fun cacheTicket(ticket: BlikTicketData?) {
		inMemoryDataSource.ticket = ticket
	}

	override fun generateTicket(): Single<BlikTicketData> =
			networkDataSource.generateTicket()
}
