package com.melsavia.bankpocztowy.data.prisaren

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiFetchPending3DSTransactionsResponse(
    val transactions: List<MoshiTransaction3DSData>
) {
    /**
     * Each item's expiry is fixed against the clock at the moment this runs.
     */
    fun toDomainTransactions() = transactions.map { it.toDomain() }
}
