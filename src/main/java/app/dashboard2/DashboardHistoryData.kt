/*
 * One dashboard history entry; text and iconUrl are nullable, while date, side, title and amount
 * are required.
 */
package app.dashboard2

import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.network.pojo.BookingSide
import java.util.Date

data class DashboardHistoryData(
	val bookingDate: Date,
	val side: BookingSide,
	val text: String?,
	val title: String,
	val iconUrl: String?,
	val transactionValue: Amount
)
