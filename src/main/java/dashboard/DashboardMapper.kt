/*
 * Converts the network dashboard response into the app's initial dashboard data. Accounts are
 * copied field by field, and the optional default marketing offer becomes a mutable
 * MarketingOffer. The first account's transactions are mapped through a TransactionsMapper, and
 * the three results are combined into one DashboardInitialData.
 */
package dashboard

import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOffer
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MarketingOfferKt
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiDashboardAccount
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiGetDashboardResponse
import app.dashboard2.DashboardAccountData
import app.dashboard2.DashboardInitialData

internal class DashboardMapper {

    /**
     * Created once per mapper and reused on every toDashboard call; TransactionsMapper has no
     * fields, so sharing it carries no state between calls.
     */
    private val transactionsMapper = TransactionsMapper()

    private fun toDashboardAccounts(list: List<MoshiDashboardAccount>): List<DashboardAccountData> =
        list.map {
            DashboardAccountData(
                accountId = it.accountId,
                balance = it.balance,
                accountType = it.accountType,
                name = it.name,
                nrb = it.nrb,
                userRole = it.userRole
            )
        }

    /**
     * A null offer yields null, so the dashboard data gets no marketing offer; otherwise a new
     * MarketingOffer is filled through its setters, with retail copied into isRetail.
     */
    private fun toMarketingOffer(offer: MarketingOfferKt?): MarketingOffer? =
        offer?.let {
            MarketingOffer().apply {
                buttonLabel = it.buttonLabel
                description = it.description
                imageURL = it.imageURL
                externalId = it.externalId
                isRetail = it.retail
            }

        }


    /**
     * The three conversions do not depend on each other and meet only in the DashboardInitialData
     * constructor.
     */
    fun toDashboard(response: MoshiGetDashboardResponse): DashboardInitialData {
        val accounts = toDashboardAccounts(response.accounts)
        val marketingOffer = toMarketingOffer(response.defaultMarketingOffer)
        val transactions = transactionsMapper.toTransactions(response.firstAccountTransactions)
        return DashboardInitialData(accounts, transactions, marketingOffer)
    }
}
