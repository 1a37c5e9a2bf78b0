/*
 * Holds one top-up operator's amount settings and rejects, at construction, values its amount type
 * cannot use.
 */
package app.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType

data class TopUpOperatorData(
    val amountMax: Int?,
    val amountMin: Int?,
    val amountType: TopUpAmountType,
    val id: Int,
    val operatorCode: String,
    val operatorId: String?,
    val operatorName: String,
    val permittedAmounts: List<Int>?
) {
    init {
        // A failed check throws IllegalArgumentException: CONSTANT with a null or empty
        // permittedAmounts fails, while RANGE needs only both bounds present, not ordered.
        require(
            when (amountType) {
                TopUpAmountType.CONSTANT -> permittedAmounts != null && permittedAmounts.isNotEmpty()
                TopUpAmountType.RANGE -> amountMin != null && amountMax != null
                TopUpAmountType.UNDEFINED -> true
            }
        )
    }
}
