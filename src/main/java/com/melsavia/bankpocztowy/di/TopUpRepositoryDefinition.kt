package com.melsavia.bankpocztowy.di

import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2
import topup.TopUpApi
import topup.TopUpTransferRepository

internal class TopUpRepositoryDefinition : Function2<Scope, a_2, TopUpRepository> {
    override fun invoke(
            p1: Scope,
        p2: a_2
    ): TopUpRepository {
        val topUpApi: TopUpApi = p1.get()
        // Binds the TopUpRepository type to TopUpTransferRepository, which the other top-up
        // definitions here resolve.
        return TopUpTransferRepository(
            endpoint = topUpApi
        )
    }
}
