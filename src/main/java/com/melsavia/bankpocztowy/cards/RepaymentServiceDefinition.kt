/*
 * Returns a GetCardInfoUseCase built from one dependency resolved from the Koin scope by type.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repayment.GetCardInfoUseCase

internal fun createRepaymentService(
    scope: Scope, parameters: ParametersHolder
): GetCardInfoUseCase = GetCardInfoUseCase(scope.get())
