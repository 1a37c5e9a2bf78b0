/*
 * Defines the JSON shapes of a load rule as a sealed family of three Moshi-serialisable records.
 * Each record carries an algorithm tag, an optional group and an optional minimum, plus its own
 * value fields.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.savings.common.LoadAlgorithm
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

sealed interface MoshiLoad {

    /**
     * Each subtype defaults this to its own constant, so a record built without a tag still
     * reports the matching algorithm.
     */
    val type: LoadAlgorithm
    val group: Group?
    val min: MoshiAmount?

    @JsonClass(generateAdapter = true)
    data class Amount(
        override val type: LoadAlgorithm = LoadAlgorithm.AMOUNT,
        override val group: Group?,
        override val min: MoshiAmount?,
        val value: MoshiAmount?
    ) : MoshiLoad

    @JsonClass(generateAdapter = true)
    data class Percent(
        override val type: LoadAlgorithm = LoadAlgorithm.PERCENT,
        override val group: Group?,
        override val min: MoshiAmount?,
        val limit: MoshiAmount?,
        val value: BigDecimal?
    ) : MoshiLoad

    @JsonClass(generateAdapter = true)
    data class Round(
        override val type: LoadAlgorithm = LoadAlgorithm.ROUND,
        override val group: Group?,
        override val min: MoshiAmount?,
        val value: MoshiAmount?
    ) : MoshiLoad
}
