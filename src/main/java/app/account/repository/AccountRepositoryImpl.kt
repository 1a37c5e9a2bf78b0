/*
 * Fetches account data from the account endpoint and turns each API response into domain objects.
 * Each method builds a request object, calls the endpoint and maps the returned Single through one
 * of three stateless mapper objects. An exception thrown while mapping reaches subscribers as an
 * error of that Single, not as an item.
 */
package app.account.repository

import com.melsavia.bankpocztowy.data.account.network.MoshiAccountDetailsData
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountDetailsRequestData
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountsRequestData
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountsResponseData
import com.melsavia.bankpocztowy.data.account.network.MoshiGetAccountNrbRequest
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrbResponseData
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import app.account.mapping.AccountMapper
import account.AccountEndpoint
import app.deposit.toBankNrbData
import bank.BankNrbData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AccountRepositoryImpl(private val endpoint: AccountEndpoint) : AccountRepository {

    override fun fetchAccount(productId: String, vararg level: DetailsLevel): Single<AccountData> {
        // The vararg levels are collapsed into a set, so a repeated level is sent once and calling
        // with no levels sends an empty set.
        return endpoint.fetchAccountDetails(MoshiFetchAccountDetailsRequestData(setOf(*level), productId))
            .map(AccountDetailsMapper)
    }

    override fun fetchAccountByNumber(productId: String): Single<BankNrbData> {
        return endpoint.fetchAccountNrb(MoshiGetAccountNrbRequest(productId))
            .map(BankNrbMapper)
    }

    override fun fetchAccounts(level: AccountRepository.FetchAccountLevel, accountTypes: List<AccountType>): Single<List<AccountData>> {
        return endpoint.fetchAccounts(MoshiFetchAccountsRequestData(accountTypes, level))
            .map(AccountsListMapper)
    }

    /**
     * The mappers read the payload through component1() of ApiResponse and hand it to
     * AccountMapper; they hold no state, so single instances are shared.
     */
    private object AccountDetailsMapper: Function<ApiResponse<MoshiAccountDetailsData>, AccountData> {
        private fun toAccountDetails(response: ApiResponse<MoshiAccountDetailsData>) = AccountMapper.toAccountData(response.component1().account)
        override fun apply(t: ApiResponse<MoshiAccountDetailsData>) = toAccountDetails(t)
    }

    private object BankNrbMapper: Function<ApiResponse<MoshiBankNrbResponseData>, BankNrbData> {
        /**
         * A null bankNrb throws NullPointerException inside map, and RxJava delivers it to
         * subscribers as an error.
         */
        private fun toBankNrb(response: ApiResponse<MoshiBankNrbResponseData>) = toBankNrbData(response.component1().bankNrb!!)
        override fun apply(t: ApiResponse<MoshiBankNrbResponseData>) = toBankNrb(t)
    }

    private object AccountsListMapper: Function<ApiResponse<MoshiFetchAccountsResponseData>, List<AccountData>> {
        /**
         * A missing accounts list becomes an empty list, so callers never receive null; entries
         * keep their response order.
         */
        private fun toAccounts(response: ApiResponse<MoshiFetchAccountsResponseData>) = response.component1().accounts?.map { AccountMapper.toAccountData(it) }
            ?: emptyList()
        override fun apply(t: ApiResponse<MoshiFetchAccountsResponseData>) = toAccounts(t)
    }

}
