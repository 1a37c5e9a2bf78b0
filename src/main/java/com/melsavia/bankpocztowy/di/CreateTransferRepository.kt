package com.melsavia.bankpocztowy.di

import app.network.bankdata.BankDataApi
import app.transfer2.TransferRepository
import evneza.EvneZaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sepatransfer.SepaTransferEndpoint as TransferBankDataEndpoint

internal object CreateTransferRepository : (Scope, ParametersHolder) -> EvneZaRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EvneZaRepository {
        // Exposed only as EvneZaRepository; argument order is bank data API first, then the
        // endpoint.
        return TransferRepository(scope.get<BankDataApi>(), scope.get<TransferBankDataEndpoint>())
    }
}
