/*
 * Registers the card restriction bindings in one Koin module: new-per-resolution factories for
 * RennoToOrderMapper and RennoToUseCase, and CardRestrictViewModel as a view model.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val cardRestrictModule = module {
    declareRestrictBeans(this)
}

private fun declareRestrictBeans(koinModule: Module) {
    koinModule.factory { createRestrictCalculator(this, it) }
    koinModule.factory { createRestrictService(this, it) }
    koinModule.viewModel { createCardRestrictViewModel(this, it) }
}
