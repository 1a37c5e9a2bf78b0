/*
 * Creates a GetProductModelsUseCase over the DashboardRepository resolved from the Koin scope, the
 * same repository type the other dashboard use cases use.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.DashboardRepository
import app.dashboard.usecase.GetProductModelsUseCase
import org.koin.core.scope.Scope

object ValidatorDefinition {

    @JvmStatic
    fun createValidator(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): GetProductModelsUseCase {
        val dashboardRepository: DashboardRepository = scope.get()
        return GetProductModelsUseCase(dashboardRepository)
    }
}
