/*
 * Koin module that wires the history feature: it builds the history API from Retrofit, keeps one
 * shared network repository that the use cases resolve, and registers view models. Several view
 * models take runtime parameters that the caller must supply at injection time. Factory
 * definitions create a new instance on each request.
 */
@file:JvmName("HistoryModuleKt")

package com.melsavia.bankpocztowy.history.di

import app.history.HistoryApi
import com.melsavia.bankpocztowy.data.history.NetworkHistoryRepository
import com.melsavia.bankpocztowy.data.history.rejected.NetworkRejectedTransactionsRepository
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.HistoryViewModel
import com.melsavia.bankpocztowy.history.confirmation.HistoryOperationConfirmationViewModel
import com.melsavia.bankpocztowy.history.details.HistoryDetailsMenuStateFactory
import com.melsavia.bankpocztowy.history.details.HistoryDetailsViewModel
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel
import com.melsavia.bankpocztowy.history.filter.dateRange.HistoryFilterDateRangeViewModel
import com.melsavia.bankpocztowy.history.filter.dateRange.custom.HistoryFilterCustomDateRangeViewModel
import com.melsavia.bankpocztowy.history.rejected.HistoryRejectedTransfersViewModel
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import app.history.mapper.HistoryProductMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.threeten.bp.LocalDateTime
import app.api.history.HistoryUseCase
import app.api.history.HistoryApi as RejectedTransactionsRepository
import retrofit2.Retrofit
import rows.DetailsRowsProvider
import history.DownloadHistoryFileUseCase
import history.HistoryFilterUseCase
import history.HistoryProductsUseCase
import history.HistoryRepository
import history.HistorySummaryUseCase

val historyModule = module {
    // A new API proxy is created on every resolution, using a Retrofit instance that must be
    // registered elsewhere in the Koin graph.
    factory { get<Retrofit>().create(HistoryApi::class.java) }
    factory { HistoryProductMapper() }

    // A single definition, so all use cases share one repository instance; its five constructor
    // arguments are resolved by type.
    single<HistoryRepository> { NetworkHistoryRepository(get(), get(), get(), get(), get()) }

    factory { HistoryProductsUseCase(get()) }
    factory { HistorySummaryUseCase(get()) }
    factory { HistoryFilterUseCase(get()) }

    viewModel { HistoryViewModel(get(), get(), get()) }

    factory { DetailsRowsProvider() }
    factory { HistoryDetailsMenuStateFactory() }
    // Destructured parameters are positional, so the caller must pass the OperationData first and
    // the OpenedBy second.
    viewModel { (data: OperationData, by: OpenedBy) ->
        HistoryDetailsViewModel(data, by, get(), get(), get(), get())
    }

    // Parameters are read by index and checked against a class. List::class cannot check the
    // element type.
    viewModel { params ->
        HistoryFilterViewModel(
            params.elementAt(0, List::class),
            params.elementAt(1, HistoryFilterData::class),
            params.elementAt(2, OpenedBy::class)
        )
    }

    viewModel { (type: HistoryFilterDateRangeType) ->
        HistoryFilterDateRangeViewModel(type)
    }

    viewModel { (dateFrom: LocalDateTime, dateTo: LocalDateTime) ->
        HistoryFilterCustomDateRangeViewModel(dateFrom, dateTo)
    }

    factory { DownloadHistoryFileUseCase(get(), get()) }

    viewModel { (productId: String) ->
        HistoryOperationConfirmationViewModel(productId, get())
    }
    factory<RejectedTransactionsRepository> { NetworkRejectedTransactionsRepository(get()) }
    factory { HistoryUseCase(get()) }

    // params.get() takes the next parameter, and its type is inferred from the constructor's first
    // argument.
    viewModel { params ->
        HistoryRejectedTransfersViewModel(
            params.get(),
            get()
        )
    }
}
