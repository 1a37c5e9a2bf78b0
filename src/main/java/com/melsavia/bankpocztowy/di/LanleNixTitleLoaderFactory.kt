/*
 * Koin definition that builds a LanleNixTitleLoader from one dependency, which the scope resolves
 * by the constructor's parameter type; resolution fails if nothing is bound for it.
 */
package com.melsavia.bankpocztowy.di

import app.lanlenix.LanleNixTitleLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LanleNixTitleLoaderFactory : Function2<Scope, ParametersHolder, LanleNixTitleLoader> {

    override fun invoke(p1: Scope, p2: ParametersHolder): LanleNixTitleLoader {
        return createHelper(p1, p2)
    }

    fun createHelper(factory: Scope, params: ParametersHolder): LanleNixTitleLoader {
        return LanleNixTitleLoader(factory.get())
    }
}
