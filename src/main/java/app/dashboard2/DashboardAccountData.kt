/*
 * Holds the fields of one dashboard account; userRole is nullable, so an account may carry no role
 * at all.
 */
package app.dashboard2

import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountTransactionsOthersResponseData

data class DashboardAccountData(
	val accountId: String,
	val balance: Amount,
	val accountType: AccountType,
	val name: String,
	val nrb: String,
	val userRole: GetAccountTransactionsOthersResponseData.Role?
)
