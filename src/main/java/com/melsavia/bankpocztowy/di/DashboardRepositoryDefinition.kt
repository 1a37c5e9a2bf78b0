/*
 * Supplies the DashboardRepository abstraction as a NetworkDashboardRepository, built from three
 * dependencies taken from the Koin scope.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.DashboardApi
import app.dashboard.usecase.DashboardRepository
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.fcm.FcmTokenDataSource
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.NetworkDashboardRepository
import org.koin.core.scope.Scope

internal object DashboardRepositoryDefinition {

    @JvmStatic
    fun createRepository(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DashboardRepository {
        // Each get names its type explicitly, so this order has to follow
        // NetworkDashboardRepository's constructor or the call won't compile.
        return NetworkDashboardRepository(
                scope.get<DashboardApi>(),
                scope.get<FcmTokenDataSource>(),
                scope.get<DictionaryService>()
        )
    }
}
