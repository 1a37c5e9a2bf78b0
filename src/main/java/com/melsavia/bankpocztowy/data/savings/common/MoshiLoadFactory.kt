/*
 * Builds the Moshi factory that picks a MoshiLoad subtype from the JSON "type" field, so callers
 * can adapt the sealed interface itself.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.melsavia.bankpocztowy.domain.savings.common.LoadAlgorithm
import com.squareup.moshi.JsonAdapter

abstract class MoshiLoadFactory {
    companion object {

        @JvmStatic
        fun polymorphicFactory(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory
            .of(MoshiLoad::class.java, "type")
            .withSubtype(MoshiLoad.Amount::class.java, LoadAlgorithm.AMOUNT.toString())
            .withSubtype(MoshiLoad.Percent::class.java, LoadAlgorithm.PERCENT.toString())
            .withSubtype(MoshiLoad.Round::class.java, LoadAlgorithm.ROUND.toString())
    }
}
