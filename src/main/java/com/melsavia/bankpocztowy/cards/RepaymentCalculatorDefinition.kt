/*
 * Returns a new SolmeTraMapper built without dependencies; scope and parameters are unused.
 */
package com.melsavia.bankpocztowy.cards

import app.solmetra.SolmeTraMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun createRepaymentCalculator(
    scope: Scope, parameters: ParametersHolder
): SolmeTraMapper = SolmeTraMapper()
