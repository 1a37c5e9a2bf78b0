/*
 * Builds a ModifyConsentsUseCase for Koin, resolving its repository and encryptPin dependency by
 * type from the given scope, and ignores the passed parameters.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.consents.ModifyConsentsUseCase

internal object ValdaFenWrapperDefinition : (Scope, ParametersHolder) -> ModifyConsentsUseCase {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ModifyConsentsUseCase {
        return scope.run {
            ModifyConsentsUseCase(
                repository = get(),
                encryptPin = get(),
            )
        }
    }
}
