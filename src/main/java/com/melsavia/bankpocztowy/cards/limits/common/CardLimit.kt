package com.melsavia.bankpocztowy.cards.limits.common

import java.io.Serializable

/**
 * Serializable, so every implementation must keep its fields serializable as well.
 */
interface CardLimit : Serializable {

    val name: String

    val code: String

    val modify: Boolean

    val form: CardLimitsForm

    val parentCode: String?
}
