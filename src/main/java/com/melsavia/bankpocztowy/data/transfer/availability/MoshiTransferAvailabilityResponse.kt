/*
 * Top-level response pairing availability flags with additional info; either part may be null.
 */
package com.melsavia.bankpocztowy.data.transfer.availability

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferAvailabilityResponse(
    val transferAvailability: MoshiTransferAvailability?,
    val additionalInfo: MoshiTransferAdditionalInfo?
)
