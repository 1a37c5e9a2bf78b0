/*
 * Assembles a DashboardViewModel from nine dependencies, all resolved from the Koin scope: an
 * AfterLoginVisibility, six use cases, RequestsBadgeUseCase and BlikAvailability. Definitions
 * elsewhere in this package build each of those six use cases around a DashboardRepository. As a
 * result, resolving them also pulls in the repository and its Retrofit-backed DashboardApi.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.usecase.GetDashboardEventsUseCase
import app.dashboard.usecase.GetInitialDashboardUseCase
import app.dashboard.usecase.GetProductModelsUseCase
import app.dashboard.usecase.GetTransactionsHistoryUseCase
import app.dashboard.usecase.GetUnreadMessagesCountUseCase
import app.dashboard.usecase.UpdateFcmTokenUseCase
import blik3.BlikAvailability
import com.melsavia.bankpocztowy.ui.fragment.dashboard.DashboardViewModel
import com.melsavia.bankpocztowy.view.AfterLoginVisibility
import org.koin.core.scope.Scope
import requests.RequestsBadgeUseCase

internal class DashboardViewModelDefinition {
    companion object {

        @JvmStatic
        fun createViewModel(
            scope: Scope,
            parameters: org.koin.core.parameter.ParametersHolder
        ): DashboardViewModel {

            // Each lookup throws when its type has no definition in the scope, so the view model
            // is never built with a dependency missing.
            val navigation: AfterLoginVisibility = scope.get()
            val initialDashboardUseCase: GetInitialDashboardUseCase = scope.get()
            val transactionsUseCase: GetTransactionsHistoryUseCase = scope.get()
            val productModelsUseCase: GetProductModelsUseCase = scope.get()
            val dashboardEventsUseCase: GetDashboardEventsUseCase = scope.get()
            val unreadMessagesCountUseCase: GetUnreadMessagesCountUseCase = scope.get()
            val updateFcmTokenUseCase: UpdateFcmTokenUseCase = scope.get()
            val requestsBadgeUseCase: RequestsBadgeUseCase = scope.get()
            val blikAvailability: BlikAvailability = scope.get()

            // Arguments are positional and must stay in the order of DashboardViewModel's
            // constructor parameters; the parameters holder is not used.
            return DashboardViewModel(
                navigation,
                initialDashboardUseCase,
                transactionsUseCase,
                productModelsUseCase,
                dashboardEventsUseCase,
                unreadMessagesCountUseCase,
                updateFcmTokenUseCase,
                requestsBadgeUseCase,
                blikAvailability
            )
        }
    }
}
