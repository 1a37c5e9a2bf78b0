/*
 * Creates a GetDashboardEventsUseCase over the DashboardRepository resolved from the Koin scope;
 * the parameters passed in are not used.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.DashboardRepository
import app.dashboard.usecase.GetDashboardEventsUseCase
import org.koin.core.scope.Scope

object FetcherDefinition {

    @JvmStatic
    fun createFetcher(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): GetDashboardEventsUseCase {
        val dashboardRepository: DashboardRepository = scope.get()
        return GetDashboardEventsUseCase(dashboardRepository)
    }
}
