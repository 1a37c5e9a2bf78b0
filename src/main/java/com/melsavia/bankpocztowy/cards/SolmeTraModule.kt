/*
 * Registers the repayment bindings in one Koin module: four factories for the mapper and use
 * cases, plus the view model.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val solmeTraModule = module {
    declareRepaymentBeans(this)
}

private fun declareRepaymentBeans(koinModule: Module) {
    koinModule.factory { createRepaymentCalculator(this, it) }
    koinModule.factory { createRepaymentService(this, it) }
    koinModule.factory { createRepaymentValidator(this, it) }
    koinModule.factory { createRepaymentMapper(this, it) }
    // Forwards the caller's parameters, which must carry the Context, the card and the final view
    // model argument.
    koinModule.viewModel { parameters -> createCreditSolmeTraViewModel(this, parameters) }
}
