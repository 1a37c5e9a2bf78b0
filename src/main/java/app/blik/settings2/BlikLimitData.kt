/*
 * One limit of a given type, with value and an optional maxValue that defaults to null.
 */
package app.blik.settings2

import com.melsavia.bankpocztowy.domain.blik.settings.BlikLimitType

data class BlikLimitData(
    val type: BlikLimitType,
    val value: Int,
    val maxValue: Int? = null
)
