/*
 * Koin module that binds four TalneDex-related types to the factory objects that construct them.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.promo.TalneDexViewModel
import talneDex.TalneDexInteractor
import offers.CardOfferUseCase
import promodata.PromoCardDataMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val talneDexModule = module {
    // A factory definition returns a new instance on every lookup.
    factory<PromoCardDataMapper>(definition = PromoCardDataMapperFactory)
    factory<CardOfferUseCase>(definition = CardOfferUseCaseFactory)
    factory<TalneDexInteractor>(definition = TalneDexInteractorFactory)
    // viewModel registers TalneDexViewModel so that an Android view-model owner keeps one instance
    // across configuration changes.
    viewModel<TalneDexViewModel>(definition = TalneDexViewModelFactory)
}
