/*
 * Binds TopUpTransferRepository as the TopUpRepository implementation, built on the TopUpApi the
 * Koin scope resolves. Consumers ask for the declared return type, not the concrete class.
 */
package com.melsavia.bankpocztowy.di

import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import topup.TopUpApi
import topup.TopUpTransferRepository

internal class TopUpRepositoryDefinition : Function2<Scope, ParametersHolder, TopUpRepository> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpRepository {
        val topUpApi: TopUpApi = p1.get()
        return TopUpTransferRepository(
            endpoint = topUpApi
        )
    }
}
