package com.melsavia.bankpocztowy.di

import app.network.bankdata.BankDataApi
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyViewModel
import evneza.EvneZaAddressLookup
import evneza.EvneZaLookup
import evneza.EvneZaRepository
import org.koin.dsl.module
import topup.TopUpApi
import transferapi.TransferApi
import app.order3.TransferOrderApi
import transferservice.TransferService
import app.transfer.type.TransferTypeSource
import app.transfer.type.TransferTypeSource2

/**
 * Every binding is a factory, so each get() builds a fresh instance and nothing here is shared
 * between injection sites.
 */
val transfersModule = module {
    factory<BankDataApi> { BankDataApi(get()) }
    factory<TransferApi> { TransferApi(get()) }
    factory<EvneZaRepository> { EvneZaRepository(get()) }
    factory<EvneZaAddressLookup> { EvneZaAddressLookup(get()) }
    factory<EvneZaLookup> { EvneZaLookup(get()) }
    factory<TransferEditCounterpartyViewModel> { TransferEditCounterpartyViewModel(get()) }
    factory<TransferTypeSource2> { TransferTypeSource2(get()) }
    factory<TransferService> { TransferService(get()) }
    factory<TransferTypeSource> { TransferTypeSource(get()) }
    factory<TopUpApi> { TopUpApi(get()) }
    factory<TransferOrderApi> { TransferOrderApi(get()) }
    // Definitions from the included modules join the same graph, so their get() calls can resolve
    // types bound above.
    includes(
        blikP2pTransferModule,
        topUpTransferModule,
    )
}
