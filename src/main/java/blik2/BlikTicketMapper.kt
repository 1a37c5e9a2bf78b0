/*
 * Converts a network ticket into BlikTicketData with an absolute expiry time and a refresh
 * interval.
 */
package blik2

import blik.BlikTicketData
import com.melsavia.bankpocztowy.data.blik.ticket.MoshiBlikTicketData

class BlikTicketMapper {

	internal fun map(data: MoshiBlikTicketData): BlikTicketData {
		val authorizeCode = data.authorizeCode
		// For example, a lifetime of 120 seconds read at time T gives an expiry of T + 120000 ms.
		val expiration = System.currentTimeMillis() + data.expirationTime * 1000 //convert expiration to ms
		val refreshTime = data.expirationTime * 1000 //convert refreshTime to ms
		return BlikTicketData(expiration, refreshTime, authorizeCode)
	}
}
