/*
 * Copies each dashboard transaction history item from the network response into a
 * DashboardHistoryData, keeping list order and passing all six fields through unchanged; an empty
 * list gives an empty list.
 */
package dashboard

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiDashboardTransactionHistoryItemData
import app.dashboard2.DashboardHistoryData

internal class TransactionsMapper {

    fun toTransactions(transactions: List<MoshiDashboardTransactionHistoryItemData>) : List<DashboardHistoryData> =
        transactions.map {
            DashboardHistoryData(
                it.bookingDate,
                it.side,
                it.text,
                it.title,
                it.iconUrl,
                it.transactionValue
            )
        }
}
