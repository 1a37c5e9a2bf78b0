package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSApprover
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSPinApprover
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSRejector
import com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository
import com.melsavia.bankpocztowy.prisaren.details.Transaction3DSDetailsViewModel
import com.melsavia.bankpocztowy.prisaren.list.TransactionsListViewModel
import com.melsavia.bankpocztowy.prisaren.reject.Transaction3DSRejectViewModel
import com.melsavia.bankpocztowy.prisaren.result.ResultType
import com.melsavia.bankpocztowy.prisaren.result.Transaction3DSResultViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import transactions3dsremote.CardEndpoint
import app.prisaren.repository.PrisaRenRepositoryImpl
import transactions3dsusecases.FetchPending3DSTransactions
import transactions3dsusecases.RemoteSourceImpl

val prisaRenModule = module {

    // A factory, so every resolution calls Retrofit.create again and builds a new endpoint proxy.
    factory {
        get<Retrofit>().create(CardEndpoint::class.java)
    }

    // Bound to the interface; asking for PrisaRenRepositoryImpl directly would fail.
    factory<PrisaRenRepository> {
        PrisaRenRepositoryImpl(endpoint = get())
    }

    factory {
        FetchPending3DSTransactions(repository = get())
    }

    factory {
        Transaction3DSApprover(
            repository = get(),
            sessionManager = get(),
        )
    }

    factory {
        Transaction3DSPinApprover(
            repository = get(),
            encryptPin = get(),
            sessionManager = get(),
        )
    }

    factory {
        Transaction3DSRejector(
            repository = get(),
            sessionManager = get(),
        )
    }

    // Registered under its concrete type only, so it resolves through get<RemoteSourceImpl>().
    factory { RemoteSourceImpl(get<PrisaRenRepository>()) }

    // params.get<Boolean>() picks the parameter by type, so exactly one Boolean should be passed.
    viewModel { params ->
        TransactionsListViewModel(
            fetchPending3DSTransactions = get(),
            baseUrl = get(named("baseUrl")),
            automaticStart = params.get<Boolean>(),
        )
    }

    // Parameters are destructured by position, so callers must pass item, skipPrepare and
    // prepareConfirm3DSTransaction in this order; the two Booleans would silently swap if
    // reordered.
    viewModel { (item: Transaction3DSData, skipPrepare: Boolean, prepareConfirm3DSTransaction: Boolean) ->
        Transaction3DSDetailsViewModel(
            transaction3DSData = item,
            skipPrepare = skipPrepare,
            prepareConfirm3DSTransaction = prepareConfirm3DSTransaction,
            baseUrl = get(named("baseUrl")),
            transaction3DSApprover = get(),
            transactionPinApprover = get(),
        )
    }

    viewModel { params ->
        Transaction3DSRejectViewModel(
            transaction3DSData = params.get<Transaction3DSData>(),
            transaction3DSRejector = get(),
        )
    }

    viewModel { params ->
        Transaction3DSResultViewModel(
            resultType = params.get<ResultType>(),
            sessionManager = get(),
        )
    }
}
