/*
 * Wraps the DashboardRepository from the Koin scope in a new GetUnreadMessagesCountUseCase; the
 * lookup throws if the scope has no DashboardRepository definition.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.DashboardRepository
import app.dashboard.usecase.GetUnreadMessagesCountUseCase
import org.koin.core.scope.Scope

object FormatterDefinition {

    @JvmStatic
    fun createFormatter(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): GetUnreadMessagesCountUseCase {
        val dashboardRepository: DashboardRepository = scope.get()
        return GetUnreadMessagesCountUseCase(dashboardRepository)
    }
}
