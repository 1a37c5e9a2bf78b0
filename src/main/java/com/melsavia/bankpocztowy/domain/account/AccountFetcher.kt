/*
 * Forwards account requests to the injected AccountRepository and returns its Single unchanged,
 * with no caching or mapping.
 */
package com.melsavia.bankpocztowy.domain.account

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import io.reactivex.rxjava3.core.Single

class AccountFetcher(
        private val repository: AccountRepository
) {

    /**
     * Delegates with the default empty type list, so the repository alone decides what an
     * unfiltered request returns.
     */
    fun fetchAccounts(level: AccountRepository.FetchAccountLevel): Single<List<AccountData>> {
        return fetchAccountsOfTypes(level)
    }

    fun fetchAccountsOfTypes(
            level: AccountRepository.FetchAccountLevel,
            accountTypes: List<AccountType> = emptyList()
    ): Single<List<AccountData>> {
        return repository.fetchAccounts(level, accountTypes)
    }

}
