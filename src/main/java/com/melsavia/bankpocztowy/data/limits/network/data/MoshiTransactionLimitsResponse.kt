/*
 * Network response holding a non-null list of limits and a nullable list of edition parameters.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransactionLimitsResponse(
    val limits: List<MoshiTransactionLimit>,
    val limitsEditionBlockedParameters: List<MoshiTransactionLimitEditionParameter>?
)
