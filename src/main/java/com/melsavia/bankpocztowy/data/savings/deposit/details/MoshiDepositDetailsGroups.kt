/*
 * Day counts from the deposit's start and to its end, plus its detail groups.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiDepositDetailsGroups(
    val daysFromStart: Int?,
    val daysUntilEnd: Int?,
    val groups: List<MoshiDepositDetailsGroup>?
)
