/*
 * Holds a nullable address and name for one side of a transfer.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferParty(
    val address: String?,
    val name: String?
)
