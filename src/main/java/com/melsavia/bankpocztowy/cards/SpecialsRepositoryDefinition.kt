/*
 * Builds a CardInfoUseCase for Koin, resolving its repository from the given scope and ignoring
 * the passed parameters.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.consents.CardInfoUseCase

internal object SpecialsRepositoryDefinition : (Scope, ParametersHolder) -> CardInfoUseCase {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CardInfoUseCase {
        return scope.run {
            CardInfoUseCase(
                repository = get(),
            )
        }
    }
}
