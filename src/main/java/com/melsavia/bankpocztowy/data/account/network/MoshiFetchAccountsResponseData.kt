/*
 * Carries the accounts response: a nullable account list and a non-null integer count.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiFetchAccountsResponseData(
    val accounts: List<MoshiAccountData>?,
    val cnt: Int
)
