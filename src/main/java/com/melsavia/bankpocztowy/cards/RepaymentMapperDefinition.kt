/*
 * Returns a GetTransferDetailsUseCase whose single dependency is resolved from the Koin scope by
 * type.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repayment.GetTransferDetailsUseCase

internal fun createRepaymentMapper(
    scope: Scope, parameters: ParametersHolder
): GetTransferDetailsUseCase = GetTransferDetailsUseCase(scope.get())
