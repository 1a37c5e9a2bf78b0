package com.melsavia.bankpocztowy.cards

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cardsModule = module {
    // Each owner gets its own instance, kept across configuration changes.
    viewModel { createLimitsListViewModel(this, it) }
}
