/*
 * Fetches a new ticket from the API and maps its payload through BlikTicketMapper. If the payload
 * has another type, the cast throws and fails the Single.
 */
package blik2

import blik.BlikTicketData
import com.melsavia.bankpocztowy.data.blik.ticket.MoshiBlikTicketData
import io.reactivex.rxjava3.core.Single

class BlikTicketNetworkDataSource(private val endpoint: BlikTransactionApi, private val mapper: BlikTicketMapper) {

	fun generateTicket(): Single<BlikTicketData> =
			endpoint
					.createBlikTicket()
					.map { mapper.map(it.data as MoshiBlikTicketData) }

}
