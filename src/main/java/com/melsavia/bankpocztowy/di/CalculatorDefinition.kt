/*
 * Resolves a DashboardRepository from the Koin scope and wraps it in a new UpdateFcmTokenUseCase;
 * the parameters holder is not read.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.DashboardRepository
import app.dashboard.usecase.UpdateFcmTokenUseCase
import org.koin.core.scope.Scope

object CalculatorDefinition {

    @JvmStatic
    fun createCalculator(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): UpdateFcmTokenUseCase {
        val dashboardRepository: DashboardRepository = scope.get()
        return UpdateFcmTokenUseCase(dashboardRepository)
    }
}
