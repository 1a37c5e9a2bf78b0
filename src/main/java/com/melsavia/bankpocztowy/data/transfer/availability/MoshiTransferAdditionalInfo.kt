/*
 * Holds an optional currentBundleSize, nested under additionalInfo in
 * MoshiTransferAvailabilityResponse.
 */
package com.melsavia.bankpocztowy.data.transfer.availability

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferAdditionalInfo(
    val currentBundleSize: Long?
)
