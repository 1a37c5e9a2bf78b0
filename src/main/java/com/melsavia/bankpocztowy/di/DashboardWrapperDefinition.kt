/*
 * Looks up the DashboardRepository in the Koin scope and returns a new GetInitialDashboardUseCase
 * around it; the parameters holder is ignored.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.DashboardRepository
import app.dashboard.usecase.GetInitialDashboardUseCase
import org.koin.core.scope.Scope

internal object DashboardWrapperDefinition {

    @JvmStatic
    fun createWrapper(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): GetInitialDashboardUseCase {
        val dashboardRepository: DashboardRepository = scope.get()
        return GetInitialDashboardUseCase(dashboardRepository)
    }
}
