/*
 * Produces a GetTransactionsHistoryUseCase over the DashboardRepository taken from the Koin scope;
 * the parameters argument is accepted but never read.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.DashboardRepository
import app.dashboard.usecase.GetTransactionsHistoryUseCase
import org.koin.core.scope.Scope

object MapperDefinition {

    @JvmStatic
    fun createMapper(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): GetTransactionsHistoryUseCase {
        val dashboardRepository: DashboardRepository = scope.get()
        return GetTransactionsHistoryUseCase(dashboardRepository)
    }
}
