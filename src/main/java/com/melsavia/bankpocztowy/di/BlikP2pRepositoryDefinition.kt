/*
 * Binds the BlikP2pRepository interface to BlikP2pRepositoryImpl and fills its two constructor
 * parameters by type from the scope, so callers depend only on the interface.
 */
package com.melsavia.bankpocztowy.di

import app.blik.BlikP2pRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import contacts.BlikP2pRepository

internal object BlikP2pRepositoryDefinition :
    Function2<Scope, ParametersHolder, BlikP2pRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlikP2pRepository {
        return BlikP2pRepositoryImpl(
            scope.get(),
            scope.get(),
        )
    }
}
