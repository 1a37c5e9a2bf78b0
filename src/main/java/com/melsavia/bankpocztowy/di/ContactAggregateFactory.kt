/*
 * Builds a ContactAggregate for Koin but exposes it as a KeyedItem, so lookups must ask for
 * KeyedItem rather than the concrete class.
 */
package com.melsavia.bankpocztowy.di

import app.lanlenix.KeyedItem
import contact.ContactAggregate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactAggregateFactory : Function2<Scope, ParametersHolder, KeyedItem> {

    override fun invoke(p1: Scope, p2: ParametersHolder): KeyedItem {
        return createAggregate(p1, p2)
    }

    fun createAggregate(factory: Scope, params: ParametersHolder): KeyedItem {
        return ContactAggregate(factory.get(), factory.get(), factory.get())
    }
}
