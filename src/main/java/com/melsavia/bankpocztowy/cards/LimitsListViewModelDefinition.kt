/*
 * Builds CardLimitsViewModel from a single dependency resolved by type from the Koin scope.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.limits.list.CardLimitsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun createLimitsListViewModel(
    scope: Scope, parameters: ParametersHolder
): CardLimitsViewModel = CardLimitsViewModel(scope.get())
