package bank

import java.math.BigDecimal

/**
 * The data object of progressive interest
 *
 * @param current flag indicating if this is current stage of interest
 * @param interest value of interest in this range
 * @param periodTo end of the period of this range
 */
data class InterestProgressiveData(
    val current: Boolean?,
    val interest: BigDecimal,
    val periodTo: Int,
)
