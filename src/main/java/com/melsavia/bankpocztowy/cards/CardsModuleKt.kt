/*
 * Koin definitions that wire the card screens (details, contactless, blocking, holds) and wallet
 * provisioning to their use cases and mappers. Each get() is resolved by type from whatever
 * modules are loaded when the object is created, so a missing definition fails at that moment
 * rather than at startup. Factory entries build a fresh instance on every lookup, and viewModel
 * entries tie the instance to the Android ViewModel lifecycle.
 */
@file:JvmName("CardsModuleKt")

package com.melsavia.bankpocztowy.cards

import app.card.block.BlockCardUseCase
import cardblock.BlockCardMapper
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsViewModel
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingViewModel
import com.melsavia.bankpocztowy.cards.card.operations.contactless.CardContactlessViewModel
import com.melsavia.bankpocztowy.cards.details.CardDetailsViewModel
import contactless.SetContactlessUseCase
import contactless2.ContactlessOrderMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import torroro.TorroRoUseCase
import torroro.WalletProvisioningPort
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.melsavia.bankpocztowy.cards.wallet.AddToWalletViewModel
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletService
import com.melsavia.bankpocztowy.domain.wallet.WalletApi
import app.wallet2.WalletProvisioningApi
import app.wallet.WalletSyncFlow
import org.koin.dsl.module

val cardDetailsModule = module {
    // All five get() calls resolve by the parameter types in constructor order, so reordering or
    // adding a parameter needs a matching definition somewhere.
    viewModel { CardDetailsViewModel(get(), get(), get(), get(), get()) }
}

val cardContactlessModule = module {
    // A factory rather than a single, so no mapper state is shared between use cases.
    factory { ContactlessOrderMapper() }
    factory { SetContactlessUseCase(get(), get()) }
    viewModel { CardContactlessViewModel(get(), get(), get()) }
}

val cardBlockingModule = module {
    factory { BlockCardMapper() }
    factory { BlockCardUseCase(get(), get()) }
    viewModel { CardBlockingViewModel(get(), get(), get()) }
}

val cardHoldsModule = module {
    viewModel { CardHoldsViewModel(get(), get()) }
}

val walletModule = module {
  // androidContext() throws unless Koin was started with an Android context.
  factory<TapAndPayClient> { TapAndPay.getClient(androidContext()) }
  // Passing a named definition object in place of a lambda keeps the construction logic out of
  // this module block.
  factory<WalletApi>(definition = GooglePayWalletApiFactory)
  factory<CardInWalletService>(definition = CardInWalletServiceFactory)
  // The use case takes the wallet provisioning port and the PIN encryptor from this module.
  factory<TorroRoUseCase>(definition = TorroRoUseCaseFactory)
  factory<WalletProvisioningApi>(definition = WalletProvisioningApiFactory)
  factory<WalletProvisioningPort>(definition = WalletProvisioningRepositoryFactory)
  factory<WalletSyncFlow>(definition = WalletSyncFlowFactory)
  viewModel<AddToWalletViewModel>(definition = AddToWalletViewModelFactory)
}

// Declared last: it includes the modules above, and a file's properties are set in the order written.
val cardsModule = module {
    // The module DSL receiver is handed over, so anything CardsModuleConfigure declares lands in
    // cardsModule.
    CardsModuleConfigure(this)
}
