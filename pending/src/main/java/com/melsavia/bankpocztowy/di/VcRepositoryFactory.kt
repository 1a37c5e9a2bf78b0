/*
 * Builds a new transfers.VcRepository on each call, resolving its one constructor argument by type
 * from the Koin scope.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VcRepositoryFactory : (Scope, ParametersHolder) -> transfers.VcRepository {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): transfers.VcRepository = scope.run {
        transfers.VcRepository(get())
    }

}
