/*
 * Builds CardRestrictViewModel with three constructor arguments, each resolved from the Koin scope
 * by its declared type; parameters are not read.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.card.operations.restrict.CardRestrictViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun createCardRestrictViewModel(
    scope: Scope, parameters: ParametersHolder
): CardRestrictViewModel =
    CardRestrictViewModel(scope.get(), scope.get(), scope.get())
