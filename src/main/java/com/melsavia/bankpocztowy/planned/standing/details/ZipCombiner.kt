/*
 * Pairs a fetched standing order with its dictionary to form the details Success state, serving as
 * the combiner for the zip in loadData.
 */
package com.melsavia.bankpocztowy.planned.standing.details

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import io.reactivex.rxjava3.functions.BiFunction

internal object ZipCombiner :
    BiFunction<StandingOrder, Map<String, DictElement>, StandingOrderDetailsViewModel.ViewState.Success> {
    override fun apply(t1: StandingOrder, t2: Map<String, DictElement>) =
        StandingOrderDetailsViewModel.ViewState.Success(t1, t2)
}
