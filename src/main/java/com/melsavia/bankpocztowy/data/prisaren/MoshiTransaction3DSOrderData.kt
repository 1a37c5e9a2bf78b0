/*
 * Pairs a transaction identifier with a PrisaRenRepository.Transaction3DSOrderType; Moshi
 * serializes it through a generated adapter.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransaction3DSOrderData(
    val transactionId: String,
    val type: PrisaRenRepository.Transaction3DSOrderType,
)
