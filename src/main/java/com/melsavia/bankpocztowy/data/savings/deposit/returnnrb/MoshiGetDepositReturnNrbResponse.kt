/*
 * Pairs a nullable closeable flag with nullable deposit return NRB data.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.returnnrb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiGetDepositReturnNrbResponse(
    val closeable: Boolean?,
    val depositReturnNrb: MoshiDepositReturnNrb?,
)
