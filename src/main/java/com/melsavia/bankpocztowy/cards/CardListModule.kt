/*
 * Registers the card list bindings in one Koin module, handing each off to its create function.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val cardListModule = module {
    declareCardListBeans(this)
}

private fun declareCardListBeans(koinModule: Module) {
    koinModule.factory { createCardListMapping(this, it) }
    koinModule.factory { createCardListSource(this, it) }
    // This list-package CardListMapper is a separate type from the mapping-package one bound
    // above, so both can be resolved.
    koinModule.factory { createCardListMapper(this, it) }
    koinModule.viewModel { createCardListViewModel(this, it) }
}
