/*
 * Koin definitions for BLIK: the two Retrofit APIs come from the Retrofit registered under the
 * Microservices qualifier, and the mappers, repositories, use cases and view models are built on
 * them. Each get() is resolved by the constructor parameter's type. Every definition except the
 * ticket holder is a factory, so each lookup gets a new object and only the holder carries state
 * between lookups. View models that take parameters need them passed at lookup, in the declared
 * order.
 */
package com.melsavia.bankpocztowy.di

import app.blik.data.BlikRepository
import app.blik.data.BlikSettingsApi
import app.blik.p2p.BlikP2pSettingsModifier
import app.blik.p2p.BlikP2pSettingsSource
import app.blik.settings.GetBlikTicketSettings
import app.blik.settings.ModifyBlikTicketSettings
import app.blik.settings2.BlikSettingsLoader
import app.blik.settings2.BlikStatusFetcher
import app.blik.settings2.ModifySettingsUseCase
import app.blik.transaction.BlikTransactionRepository
import app.blik.transaction.TransactionMapper
import app.blik2.ConfirmTransactionUseCase
import app.blik2.CurrentTransactionProvider
import app.blik2.ExpiredTransactionHandler
import app.blik2.TransactionConfirmer
import app.blik2.TransactionRepository
import blik.BlikTicketCanceller
import blik.BlikTicketStore
import blik.CachedBlikTicketSource
import blik.ObtainBlikTicketUseCase
import blik.StoreBlikTicketUseCase
import blik2.BlikTicketHolder
import blik2.BlikTicketMapper
import blik2.BlikTicketNetworkDataSource
import blik2.BlikTicketRepository
import blik2.BlikTransactionApi
import blik3.BlikAvailability
import blik3.BlikP2pRepository
import blikmapper.BlikMapper
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsViewModel
import com.melsavia.bankpocztowy.blik.settings.services.p2p.BlikP2pSettingsViewModel
import com.melsavia.bankpocztowy.blik.settings.services.ticket.BlikTicketSettingsViewModel
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketViewModel
import com.melsavia.bankpocztowy.blik.ticket.transaction.BlikTransactionViewModel
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * BLIK: its APIs (on the Microservices Retrofit, whose base is the bank's root), the settings
 * repository, the code (ticket) kept in memory for the session, transactions waiting for
 * confirmation, and the settings, ticket and P2P screens' view models. The screens pass whether the
 * fingerprint can be used as their one parameter.
 */
val blikModule = module {
    factory { get<Retrofit>(named(Endpoints.Microservices)).create(BlikSettingsApi::class.java) }
    factory { get<Retrofit>(named(Endpoints.Microservices)).create(BlikTransactionApi::class.java) }

    factory { BlikMapper() }
    // Bound under the BlikP2pRepository interface, so dependents that ask for that interface
    // receive a new BlikRepository each time.
    factory<BlikP2pRepository> { BlikRepository(get(), get()) }
    factory { BlikStatusFetcher(get(), get()) }
    factory { BlikAvailability(get()) }

    factory { BlikSettingsLoader(get()) }
    factory { ModifySettingsUseCase(get(), get()) }
    factory { GetBlikTicketSettings(get()) }
    factory { ModifyBlikTicketSettings(get(), get()) }
    factory { BlikP2pSettingsSource(get()) }
    factory { BlikP2pSettingsModifier(get(), get(), get()) }

    // One ticket holder for the app, so the code shown survives leaving and reopening the screen.
    single { BlikTicketHolder() }
    factory { BlikTicketMapper() }
    factory { BlikTicketNetworkDataSource(get(), get()) }
    // Same pattern: BlikTicketStore is the type other definitions resolve, backed by a new
    // BlikTicketRepository per lookup.
    factory<BlikTicketStore> { BlikTicketRepository(get(), get()) }
    factory { ObtainBlikTicketUseCase(get(), get()) }
    factory { CachedBlikTicketSource(get()) }
    factory { StoreBlikTicketUseCase(get()) }
    factory { BlikTicketCanceller(get()) }

    factory { TransactionMapper() }
    // Transactions are read through the TransactionRepository interface, created afresh per
    // lookup.
    factory<TransactionRepository> { BlikTransactionRepository(get(), get()) }
    factory { CurrentTransactionProvider(get()) }
    factory { TransactionConfirmer(get(), get()) }
    factory { ConfirmTransactionUseCase(get()) }
    factory { ExpiredTransactionHandler(get()) }

    // The Boolean must be supplied with parametersOf when the view model is requested; it goes
    // into the fifth constructor slot, while the other five arguments come from the module graph.
    factory { (useFingerprint: Boolean) ->
        BlikSettingsViewModel(get(), get(), get(), get(), useFingerprint, get())
    }
    factory { (useFingerprint: Boolean) -> BlikTicketSettingsViewModel(get(), get(), useFingerprint) }
    factory { (useFingerprint: Boolean) -> BlikP2pSettingsViewModel(get(), get(), useFingerprint) }
    // Takes no parameters: all five arguments come from the graph.
    factory { BlikTicketViewModel(get(), get(), get(), get(), get()) }
    // Takes two parameters in this order: the transaction, which may be null, and the pre-login
    // flag; passing only one fails the destructuring at lookup.
    factory { (transaction: BlikTransactionData?, preLogin: Boolean) ->
        BlikTransactionViewModel(transaction, preLogin, get(), get(), get())
    }
}
