/*
 * Holds a txRefPsp string and a BlikTransactionType read from JSON, and toBlikDetailsData copies
 * both unchanged into the domain BlikDetailsData.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.melsavia.bankpocztowy.domain.history.data.BlikDetailsData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikDetails(
    val txRefPsp: String,
    val type: BlikTransactionType,
) {

    fun toBlikDetailsData(): BlikDetailsData =
        BlikDetailsData(
            txRefPsp = txRefPsp,
            type = type,
        )
}
