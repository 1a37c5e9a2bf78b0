/*
 * Koin definition that creates an OffersRepository from one dependency in the scope.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.offers.OffersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersRepositoryFactory : (Scope, ParametersHolder) -> OffersRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OffersRepository {
        // The argument is found by the constructor's parameter type.
        return OffersRepository(scope.get())
    }
}
