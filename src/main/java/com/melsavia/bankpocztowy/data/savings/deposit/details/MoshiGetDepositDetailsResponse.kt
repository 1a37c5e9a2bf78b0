/*
 * Response wrapper whose deposits list may be absent or null.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetDepositDetailsResponse(
    val deposits: List<MoshiDepositDetails>?
)
