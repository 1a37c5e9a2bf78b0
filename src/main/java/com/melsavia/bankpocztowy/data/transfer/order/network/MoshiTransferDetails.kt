/*
 * Pairs a nullable sender and recipient party of a transfer.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferDetails(
        val from: MoshiTransferParty?,
        val to: MoshiTransferParty?
)
