/*
 * Wrapper for a holds response. It converts to domain `HoldsData` only when both `results` and
 * `summaries` are present, mapping every hold through `toHoldData`; if either is null, the result
 * is null.
 */
package com.melsavia.bankpocztowy.data.holds

import com.squareup.moshi.JsonClass
import qualaLia.HoldsData

@JsonClass(generateAdapter = true)
data class MoshiHoldsData(
    val results: List<MoshiHoldData>?,
    val summaries: MoshiHoldsSummaryData?,
) {
    fun toDomain(): HoldsData? {
        // An empty but non-null `results` list still yields `HoldsData` with no holds.
        return if (results != null && summaries != null ) {
            HoldsData(
                holds = results.map {
                    it.toHoldData()
                },
                summaries = summaries.toHoldsSummary(),
            )
        } else {
            null
        }
    }
}
