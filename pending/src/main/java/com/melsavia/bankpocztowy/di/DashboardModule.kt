package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.ui.fragment.dashboard.DashboardViewModel
import com.melsavia.bankpocztowy.view.AfterLoginVisibility
import app.dashboard.DashboardApi
import ci.DashboardRepository
import ci.GetDashboardEventsUseCase
import ci.GetInitialDashboardUseCase
import ci.GetProductModelsUseCase
import ci.GetTransactionsHistoryUseCase
import ci.GetUnreadMessagesCountUseCase
import ci.UpdateFcmTokenUseCase
import retrofit2.Retrofit
import org.koin.core.module.Module
import requests.RequestsBadgeUseCase

/**
 * Definitions that take params read them by position, so callers must pass values in the order
 * used here.
 */
internal val DashboardModule: Module.() -> Unit = {
    single { params -> AfterLoginVisibility(params[0], get(), get(), get(), get()) }

    single { get<Retrofit>().create(DashboardApi::class.java) }
    single { params -> DashboardRepository(get(), get(), params[0], get(), get()) }

    factory { GetInitialDashboardUseCase(get(), get(), get(), get(), get()) }

    factory { params -> GetTransactionsHistoryUseCase(get(), params[0]) }

    factory { params -> GetProductModelsUseCase(get(), params[0]) }

    factory { params -> GetDashboardEventsUseCase(get(), params[0]) }

    factory { params -> GetUnreadMessagesCountUseCase(get(), params[0]) }

    factory { params -> UpdateFcmTokenUseCase(get(), params[0], params[1], params[2]) }

    factory { RequestsBadgeUseCase(get()) }

    factory { DashboardViewModel(get(), get(), get(), get(), get(), get()) }
}
