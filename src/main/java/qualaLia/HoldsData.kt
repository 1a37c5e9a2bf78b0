/*
 * Bundles a product's list of holds with their summary amounts.
 */
package qualaLia

import com.melsavia.bankpocztowy.domain.holds.HoldData

data class HoldsData(
    val holds: List<HoldData>,
    val summaries: HoldsSummaryData
)
