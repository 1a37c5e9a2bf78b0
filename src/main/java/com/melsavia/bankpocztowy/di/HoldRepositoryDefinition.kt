/*
 * Exposes a HoldRepository under the ProductFetcher type, built from one dependency resolved in
 * the scope.
 */
package com.melsavia.bankpocztowy.di

import qualaLia.ProductFetcher
import org.koin.core.scope.Scope
import app.api.holds.HoldRepository
import org.koin.core.parameter.ParametersHolder

internal val HoldRepositoryDefinition: (Scope, ParametersHolder) -> ProductFetcher = { scope, params ->
    HoldRepository(
        scope.get()
    )
}
