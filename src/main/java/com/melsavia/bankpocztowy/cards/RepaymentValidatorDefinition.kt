/*
 * Returns a PrepareRepaymentUseCase built from one dependency the Koin scope resolves by type.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repayment.PrepareRepaymentUseCase

internal fun createRepaymentValidator(
    scope: Scope, parameters: ParametersHolder
): PrepareRepaymentUseCase = PrepareRepaymentUseCase(scope.get())
