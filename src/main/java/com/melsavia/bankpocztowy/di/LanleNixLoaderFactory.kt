/*
 * Koin definition that wraps one scope-resolved dependency in a LanleNixLoader, with that
 * dependency's type taken from the constructor's parameter.
 */
package com.melsavia.bankpocztowy.di

import app.lanlenix.LanleNixLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LanleNixLoaderFactory : Function2<Scope, ParametersHolder, LanleNixLoader> {

    override fun invoke(p1: Scope, p2: ParametersHolder): LanleNixLoader {
        return createWrapper(p1, p2)
    }

    fun createWrapper(factory: Scope, params: ParametersHolder): LanleNixLoader {
        return LanleNixLoader(factory.get())
    }
}
