/*
 * Named boolean flag from the network; both fields may be null.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransactionLimitEditionParameter(
    val name: String?,
    val value: Boolean?
)
