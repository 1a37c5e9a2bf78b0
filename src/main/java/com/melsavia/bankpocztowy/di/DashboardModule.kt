/*
 * Registers the dashboard graph in Koin. DashboardApi and a network-backed DashboardRepository are
 * singletons, the use cases are factories, and a DashboardViewModel is assembled from nine
 * resolved dependencies. Each get() resolves by the type Kotlin infers for that constructor
 * position.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.ui.fragment.dashboard.DashboardViewModel
import com.melsavia.bankpocztowy.view.AfterLoginVisibility
import app.dashboard.DashboardApi
import app.dashboard.usecase.DashboardRepository
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.NetworkDashboardRepository
import app.dashboard.usecase.GetDashboardEventsUseCase
import app.dashboard.usecase.GetInitialDashboardUseCase
import app.dashboard.usecase.GetProductModelsUseCase
import app.dashboard.usecase.GetTransactionsHistoryUseCase
import app.dashboard.usecase.GetUnreadMessagesCountUseCase
import app.dashboard.usecase.UpdateFcmTokenUseCase
import retrofit2.Retrofit
import org.koin.core.module.Module
import requests.RequestsBadgeUseCase

internal val DashboardModule: Module.() -> Unit = {
    single { AfterLoginVisibility() }

    single { get<Retrofit>().create(DashboardApi::class.java) }
    single<DashboardRepository> { NetworkDashboardRepository(get(), get(), get()) }

    factory { GetInitialDashboardUseCase(get()) }

    factory { GetTransactionsHistoryUseCase(get()) }

    factory { GetProductModelsUseCase(get()) }

    factory { GetDashboardEventsUseCase(get()) }

    factory { GetUnreadMessagesCountUseCase(get()) }

    factory { UpdateFcmTokenUseCase(get()) }

    factory { RequestsBadgeUseCase(get(), get()) }

    factory { DashboardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
