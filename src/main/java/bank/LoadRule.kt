package bank

import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.savings.common.LoadAlgorithm
import java.math.BigDecimal

/**
 * Load rule of a product
 * @param type Type of load algorithm
 * @param group Group of the rule.
 * @param min Minimum amount of the rule
 */
sealed interface LoadRule {
    /**
     * Every subtype carries its algorithm type in this field, apart from which subclass it is.
     */
    val type: LoadAlgorithm
    /**
     * Group and min may be null.
     */
    val group: Group?
    val min: com.melsavia.bankpocztowy.domain.amount.Amount?

    /**
     * Rule with a rounding value
     */
    data class RoundRule(
        override val type: LoadAlgorithm,
        override val group: Group?,
        override val min: com.melsavia.bankpocztowy.domain.amount.Amount?,
        val value: com.melsavia.bankpocztowy.domain.amount.Amount?,
    ) : LoadRule

    /**
     * Rule with a fixed amount
     */
    data class AmountRule(
        override val type: LoadAlgorithm,
        override val group: Group?,
        override val min: com.melsavia.bankpocztowy.domain.amount.Amount?,
        val value: com.melsavia.bankpocztowy.domain.amount.Amount?,
    ) : LoadRule

    /**
     * Rule with a percentage value and a limit
     */
    data class PercentRule(
        override val type: LoadAlgorithm,
        override val group: Group?,
        override val min: com.melsavia.bankpocztowy.domain.amount.Amount?,
        val limit: com.melsavia.bankpocztowy.domain.amount.Amount?,
        val value: BigDecimal?,
    ) : LoadRule
}
