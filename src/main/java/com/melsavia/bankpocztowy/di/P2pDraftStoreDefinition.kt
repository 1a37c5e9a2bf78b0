/*
 * Supplies a new BlikP2pMapper with no dependencies on each lookup, because the mapper is
 * registered as a factory and nothing is shared between requesters.
 */
package com.melsavia.bankpocztowy.di

import app.blik.BlikP2pMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object P2pDraftStoreDefinition : Function2<Scope, ParametersHolder, BlikP2pMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlikP2pMapper {
        return BlikP2pMapper()
    }
}
