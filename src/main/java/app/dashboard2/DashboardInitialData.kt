/*
 * Bundles the dashboard's accounts and history with a marketing offer that may be null.
 */
package app.dashboard2

import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOffer

data class DashboardInitialData(
	val accounts: List<DashboardAccountData>,
	val history: List<DashboardHistoryData>,
	val marketingOffer: MarketingOffer?
)
