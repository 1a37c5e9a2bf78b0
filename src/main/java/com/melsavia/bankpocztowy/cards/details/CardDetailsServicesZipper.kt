/*
 * Pairs a card's details with its services data, so that Single.zip in the view model emits both
 * as one value; apply only delegates to combine, which returns them unchanged.
 */
package com.melsavia.bankpocztowy.cards.details

import app.cards.services.CardServicesData
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import io.reactivex.rxjava3.functions.BiFunction

object CardDetailsServicesZipper : BiFunction<CardDetails, CardServicesData, Pair<CardDetails, CardServicesData>> {
    override fun apply(t1: CardDetails, t2: CardServicesData): Pair<CardDetails, CardServicesData> {
        return combine(t1, t2)
    }

    fun combine(details: CardDetails, services: CardServicesData): Pair<CardDetails, CardServicesData> {
        return details to services
    }
}
