/*
 * Nine optional Boolean flags, nested as transferAvailability in
 * MoshiTransferAvailabilityResponse; a flag with no value stays null, which is kept apart from
 * false.
 */
package com.melsavia.bankpocztowy.data.transfer.availability

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferAvailability(
    val domesticTransferEnabled: Boolean?,
    val internalTransferEnabled: Boolean?,
    val taxTransferEnabled: Boolean?,
    val topUpTransferEnabled: Boolean?,
    val zusTransferEnabled: Boolean?,
    val sepaTransferEnabled: Boolean?,
    val swiftTransferEnabled: Boolean?,
    val phoneTransferEnabled: Boolean?,
    val bundleTransferEnabled: Boolean?
)
