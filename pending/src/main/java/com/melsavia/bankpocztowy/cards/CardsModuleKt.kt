@file:JvmName("CardsModuleKt")

package com.melsavia.bankpocztowy.cards

import app.card.block.BlockCardUseCase
import app.cards.CardListSource
import app.cards.mapping.CardListMapper
import cardblock.BlockCardMapper
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsViewModel
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingViewModel
import com.melsavia.bankpocztowy.cards.card.operations.contactless.CardContactlessViewModel
import com.melsavia.bankpocztowy.cards.details.CardDetailsViewModel
import com.melsavia.bankpocztowy.cards.list.CardListUiMapper
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import contactless.SetContactlessUseCase
import contactless2.ContactlessOrderMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cardsModule = module {
    declareModule()
}

val cardListModule = module {
    // The base URL is read from BaseUrlProvider each time a mapper is created, so a change to the
    // provider applies to later mappers. Koin fails at resolution if no loaded module declares
    // BaseUrlProvider.
    factory { CardListMapper(get<BaseUrlProvider>().baseUrl) }
    factory { CardListSource(get()) }
    factory { CardListUiMapper() }
}

val cardDetailsModule = module {
    // Each get() is resolved by its constructor parameter type, so every one of those types needs
    // a definition in a loaded module.
    viewModel { CardDetailsViewModel(get(), get(), get(), get(), get()) }
}

val cardContactlessModule = module {
    factory { ContactlessOrderMapper() }
    factory { SetContactlessUseCase(get(), get()) }
    viewModel { CardContactlessViewModel(get(), get(), get()) }
}

val cardBlockingModule = module {
    factory { BlockCardMapper() }
    // Factory gives every injection its own use case instance.
    factory { BlockCardUseCase(get(), get()) }
    viewModel { CardBlockingViewModel(get(), get(), get()) }
}

val cardHoldsModule = module {
    viewModel { CardHoldsViewModel(get(), get()) }
}

val valdaFenModule = module {
    declarePricelessBeans()
}

val talneDexModule = module {
    declarePromoCardBeans()
}

val walletModule = module {
    declareWalletBeans()
}

val solmeTraModule = module {
    declareRepaymentBeans()
}

val cardRestrictModule = module {
    declareRestrictBeans()
}
