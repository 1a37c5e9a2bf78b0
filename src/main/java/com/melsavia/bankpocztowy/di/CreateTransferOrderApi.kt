/*
 * Koin definition that provides a TransferOrderRepository as TransferOrderApi, built on the
 * scope's TransferOrderEndpoint, such as the Retrofit proxy that CreateTransferOrderEndpoint
 * builds.
 */
package com.melsavia.bankpocztowy.di

import app.order3.TransferOrderApi
import app.transfer.order.TransferOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import transferorder.TransferOrderEndpoint

internal object CreateTransferOrderApi : (Scope, ParametersHolder) -> TransferOrderApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferOrderApi {
        return TransferOrderRepository(scope.get<TransferOrderEndpoint>())
    }
}
