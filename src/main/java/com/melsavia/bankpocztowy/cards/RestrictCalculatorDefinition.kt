package com.melsavia.bankpocztowy.cards

import cards.RennoToOrderMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The return type is inferred as RennoToOrderMapper, which takes no dependencies.
 */
internal fun createRestrictCalculator(
    scope: Scope, parameters: ParametersHolder
) = RennoToOrderMapper()
