/*
 * Request body for fetching accounts: the account types to include, empty by default, and a
 * required fetch level.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiFetchAccountsRequestData(
    val accountTypes: List<AccountType> = listOf(),
    val detailsFetchLevel: AccountRepository.FetchAccountLevel
)
