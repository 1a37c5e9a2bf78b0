/*
 * Obtains a KeyedItem by forwarding the Koin scope and parameters to
 * ContactAggregateFactory.createAggregate.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import app.lanlenix.KeyedItem

object KeyedItemDefinition {

    @JvmStatic
    fun createAggregate(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): KeyedItem {
        return ContactAggregateFactory.createAggregate(scope, parameters)
    }
}
