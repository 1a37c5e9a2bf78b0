/*
 * Registers Koin definitions for 3DS card transactions. A CardEndpoint built from Retrofit feeds
 * PrisaRenRepositoryImpl, which the fetch, approve, PIN-approve, reject and count classes receive
 * through the PrisaRenRepository binding, and the view models are built on top of those. Every
 * non-view-model entry is a factory, so each resolution builds a new object and this module keeps
 * no state. The view models take runtime data as parameters from the caller, while the named
 * "baseUrl", sessionManager and encryptPin come from elsewhere in the graph.
 */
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
import usecase.FetchPending3DSTransactions
import transactions.FetchPending3DSTransactionsCount

val prisaRenModule = module {

    // Retrofit is resolved from the graph, so this endpoint uses whatever base URL and client that
    // Retrofit instance carries.
    factory {
        get<Retrofit>().create(CardEndpoint::class.java)
    }

    // Bound to the interface; asking for PrisaRenRepositoryImpl directly would fail.
    factory<PrisaRenRepository> {
        PrisaRenRepositoryImpl(endpoint = get())
    }

    // As a factory, each injection gets its own instance wrapping a fresh repository.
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

    // Registered under its concrete type only, so it resolves through
    // get<FetchPending3DSTransactionsCount>().
    factory { FetchPending3DSTransactionsCount(get<PrisaRenRepository>()) }

    // params.get<Boolean>() picks the supplied value by type, so the caller must pass exactly one
    // Boolean, the automaticStart flag.
    viewModel { params ->
        TransactionsListViewModel(
            fetchPending3DSTransactions = get(),
            baseUrl = get(named("baseUrl")),
            automaticStart = params.get<Boolean>(),
        )
    }

    // Parameters are destructured by position, so callers must pass item, fingerprintAvailable and
    // skipPrepare in this order; the two Booleans would silently swap if reordered.
    viewModel { (item: Transaction3DSData, fingerprintAvailable: Boolean, skipPrepare: Boolean) ->
        Transaction3DSDetailsViewModel(
            transaction = item,
            fingerprintAvailable = fingerprintAvailable,
            skipPrepare = skipPrepare,
            baseUrl = get(named("baseUrl")),
            prepareConfirm3DSTransaction = get(),
            pushConfirm3DSTransaction = get(),
        )
    }

    // The transaction is matched by type, so only a Transaction3DSData parameter is read.
    viewModel { params ->
        Transaction3DSRejectViewModel(
            transaction = params.get<Transaction3DSData>(),
            rejectTransaction3DS = get(),
        )
    }

    // A missing ResultType parameter makes this resolution fail.
    viewModel { params ->
        Transaction3DSResultViewModel(
            resultType = params.get<ResultType>(),
            sessionManager = get(),
        )
    }
}
