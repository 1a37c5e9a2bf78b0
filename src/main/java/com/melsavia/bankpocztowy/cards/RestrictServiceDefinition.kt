/*
 * Returns a RennoToUseCase whose two constructor arguments are both resolved from the Koin scope.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rennoto.RennoToUseCase

internal fun createRestrictService(
    scope: Scope, parameters: ParametersHolder
): RennoToUseCase = RennoToUseCase(scope.get(), scope.get())
