/*
 * Registers the transfer feature's dependencies in a Koin module. Every entry is a factory, so
 * each injection builds a fresh instance instead of sharing one. Most entries delegate to named
 * definition functions. The Retrofit-backed transfer API and the two included modules are resolved
 * from the same graph when this module is loaded.
 */
package com.melsavia.bankpocztowy.di

import app.network.bankdata.BankDataApi
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyViewModel
import evneza.EvneZaAddressLookup
import evneza.EvneZaLookup
import evneza.EvneZaRepository
import org.koin.dsl.module
import topup.TopUpApi
import app.api.TransferApi
import app.order3.TransferOrderApi
import app.transfer.TransferParamsEndpoint
import transferorder.TransferOrderEndpoint
import retrofit2.Retrofit
import sepatransfer.SepaTransferEndpoint
import app.transfer.type.TransferTypeSource
import app.transfer.type.TransferTypeSource2

val transfersModule = module {
    factory<BankDataApi>(definition = CreateBankDataApi)
    // Resolves a Retrofit instance from the graph at creation time, so resolution fails unless
    // some loaded module defines Retrofit.
    factory<TransferApi> { get<Retrofit>().create(TransferApi::class.java) }
    factory<SepaTransferEndpoint>(definition = CreateTransferBankDataEndpoint)
    factory<EvneZaRepository>(definition = CreateTransferRepository)
    factory<EvneZaAddressLookup>(definition = CreateEvneZaAddressLookup)
    factory<EvneZaLookup>(definition = CreateEvneZaLookup)
    factory<TransferEditCounterpartyViewModel>(definition = CreateTransferEditCounterpartyViewModel)
    factory<TransferTypeSource2>(definition = CreateTransferTypeSource2)
    factory<TransferParamsEndpoint>(definition = CreateTransferParamsEndpoint)
    factory<TransferTypeSource>(definition = CreateTransferTypeSource)
    factory<TopUpApi>(definition = CreateTopUpApi)
    factory<TransferOrderEndpoint>(definition = CreateTransferOrderEndpoint)
    factory<TransferOrderApi>(definition = CreateTransferOrderApi)
    // Pulls the BLIK P2P and top-up definitions into whatever loads this module, so they need no
    // separate registration.
    includes(
        blikP2pTransferModule,
        topUpTransferModule,
    )
}
